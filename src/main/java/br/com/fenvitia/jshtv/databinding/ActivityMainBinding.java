/*
 * Holds references to the main screen's menu boxes, search entry and content frame, each found
 * once by id. It observes nothing and writes no views, so every binding callback does nothing and
 * the model is only stored.
 */
package br.com.fenvitia.jshtv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.models.activities.MainActivityModel;

/**
 * Binding of activity_main, written by hand in the generated shape. The layout binds no
 * expression: MainActivityModel.setBinding wires the menu.
 */
public class ActivityMainBinding extends ViewDataBinding {
    /**
     * findViewById returns null for an id missing from the inflated layout, so any of these fields
     * can be null if the layout changes.
     */
    public final ConstraintLayout mainLayout;
    public final TextView menuTvBox;
    public final TextView menuMoviesBox;
    public final TextView menuSeriesBox;
    public final TextView menuKidsBox;
    public final TextView menuSoapBox;
    public final TextView search;
    public final TextView menuParentalBox;
    public final TextView menuSettingsBox;
    public final FrameLayout contentFrame;
    private MainActivityModel mModel;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        // The binding is given zero observable slots, which matches onFieldChange always returning
        // false.
        super(component, root, 0);
        mainLayout = root.findViewById(R.id.main_layout);
        menuTvBox = root.findViewById(R.id.menu_tv_box);
        menuMoviesBox = root.findViewById(R.id.menu_movies_box);
        menuSeriesBox = root.findViewById(R.id.menu_series_box);
        menuKidsBox = root.findViewById(R.id.menu_kids_box);
        menuSoapBox = root.findViewById(R.id.menu_soap_box);
        search = root.findViewById(R.id.search);
        menuParentalBox = root.findViewById(R.id.menu_parental_box);
        menuSettingsBox = root.findViewById(R.id.menu_settings_box);
        contentFrame = root.findViewById(R.id.content_frame);
        // Tags the root view with this binding so the data binding library can find the binding
        // again from the view.
        setRootTag(root);
    }

    public void setModel(MainActivityModel model) {
        mModel = model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the model id is accepted; any other id returns false, meaning the variable is not
        // part of this layout.
        if (variableId != BR.model) return false;
        setModel((MainActivityModel) variable);
        return true;
    }

    /**
     * Empty, so a requested rebind changes no view.
     */
    @Override
    protected void executeBindings() {
    }

    /**
     * Does not call requestRebind, because there is nothing to rebind.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Never pending, since executeBindings writes nothing.
        return false;
    }
}
