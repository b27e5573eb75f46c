/*
 * Wires the update dialog's two buttons to DialogUpdateModel's doUpdate and dismiss. setModel
 * marks the binding dirty and requests a rebind, and the rebind's executeBindings installs the
 * click listeners.
 */
package br.com.fenvitia.jshtv.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.models.dialog.DialogUpdateModel;

/** Binding of dialog_update, written by hand in the generated shape: its two buttons call the model. */
public class DialogUpdateBinding extends ViewDataBinding {
    public final Button btnUpdate;
    public final Button btnDismiss;
    private DialogUpdateModel mModel;
    /**
     * True from construction, so the first rebind sets the listeners.
     */
    private boolean mDirty = true;

    public DialogUpdateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnUpdate = root.findViewById(R.id.btn_update);
        btnDismiss = root.findViewById(R.id.btn_dismiss);
        setRootTag(root);
        invalidateAll();
    }

    public void setModel(DialogUpdateModel model) {
        // No observer is registered, so only setModel or invalidateAll trigger a rebind.
        mModel = model;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.model) return false;
        setModel((DialogUpdateModel) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        DialogUpdateModel model;
        synchronized (this) {
            mDirty = false;
            // The model is read under the lock, so both lambdas below capture the same value even
            // if setModel runs at the same time.
            model = mModel;
        }
        // With no model the listeners are removed, so clicks do nothing.
        btnUpdate.setOnClickListener(model == null ? null : v -> model.doUpdate());
        btnDismiss.setOnClickListener(model == null ? null : v -> model.dismiss());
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
