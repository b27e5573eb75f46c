/*
 * Maps layout ids to the hand-written binding classes and maps BR ids back to their names. Only
 * single-view layouts without binding tags are handled.
 */
package br.com.fenvitia.jshtv;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.databinding.ActivityMainBinding;
import br.com.fenvitia.jshtv.databinding.ActivitySplashScreenBinding;
import br.com.fenvitia.jshtv.databinding.DialogUpdateBinding;

/** The app's data binding mapper, written by hand in the shape the data binding compiler gives. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Indexed by BR id, so the order must follow BR: index 0 is _all, index 1 is model.
     */
    private static final String[] BR_NAMES = {"_all", "model"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_splash_screen:
                return new ActivitySplashScreenBinding(component, view);
            case R.layout.activity_main:
                return new ActivityMainBinding(component, view);
            case R.layout.dialog_update:
                return new DialogUpdateBinding(component, view);
        }
        // Any layout not in the switch has no binding class and gets null.
        return null;
    }

    /** None of the bound layouts is a merge layout. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** The layouts carry no binding tags, so no tag names a layout. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Bounds check: convertBrIdToString(1) gives model, while -1 or 2 gives null instead of an
        // index error.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
