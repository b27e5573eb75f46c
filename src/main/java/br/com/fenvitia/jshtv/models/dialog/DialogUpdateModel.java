/*
 * Passes the update dialog's two actions to a listener given through setListener; until one is
 * set, both calls do nothing.
 */
package br.com.fenvitia.jshtv.models.dialog;

/** The update dialog's model: its two buttons call the listener. */
public class DialogUpdateModel {
    private DialogUpdateListener listener;

    public void setListener(DialogUpdateListener listener) {
        this.listener = listener;
    }

    public void doUpdate() {
        if (listener != null) listener.doUpdate();
    }

    public void dismiss() {
        if (listener != null) listener.dismiss();
    }

    public interface DialogUpdateListener {
        void doUpdate();

        void dismiss();
    }
}
