/*
 * Keeps the status TextView in step with SplashScreenModel.getStatus. setModel registers the model
 * in observable slot 0; any change in it marks the binding dirty, and the next executeBindings
 * writes the text and clears the flag.
 */
package br.com.fenvitia.jshtv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.models.activities.SplashScreenModel;

/** Binding of activity_splash_screen, written by hand in the generated shape: the status text follows the model. */
public class ActivitySplashScreenBinding extends ViewDataBinding {
    public final ImageView imageView17;
    public final TextView status;
    private SplashScreenModel mModel;
    /**
     * Starts true so that the first pass writes the status; every read and write of it holds this
     * object's lock.
     */
    private boolean mDirty = true;

    public ActivitySplashScreenBinding(DataBindingComponent component, View root) {
        // One observable slot, index 0, which updateRegistration uses for the model.
        super(component, root, 1);
        imageView17 = root.findViewById(R.id.imageView17);
        status = root.findViewById(R.id.status);
        setRootTag(root);
        invalidateAll();
    }

    public void setModel(SplashScreenModel model) {
        // Registering under slot 0 replaces whatever that slot held, so a new model moves the
        // change listener off the old one.
        updateRegistration(0, model);
        mModel = model;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot is ignored.
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.model) return false;
        setModel((SplashScreenModel) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        // A null model clears the text.
        status.setText(mModel == null ? null : mModel.getStatus());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return mDirty;
    }
}
