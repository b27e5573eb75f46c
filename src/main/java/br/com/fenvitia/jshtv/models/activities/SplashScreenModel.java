/*
 * Holds the splash screen's sixteen frame ids and its status text. setStatus stores the new text
 * and then calls notifyChange, so every binding on the model is refreshed, not only the status.
 */
package br.com.fenvitia.jshtv.models.activities;

import androidx.databinding.BaseObservable;

import br.com.fenvitia.jshtv.R;

/** The splash screen's state: the loading frames and the status text shown under them. */
public class SplashScreenModel extends BaseObservable {
    public final int[] animationImages = {
            R.drawable.splash_01, R.drawable.splash_02, R.drawable.splash_03, R.drawable.splash_04,
            R.drawable.splash_05, R.drawable.splash_06, R.drawable.splash_07, R.drawable.splash_08,
            R.drawable.splash_09, R.drawable.splash_10, R.drawable.splash_11, R.drawable.splash_12,
            R.drawable.splash_13, R.drawable.splash_14, R.drawable.splash_15, R.drawable.splash_16};

    /**
     * Null until setStatus is first called.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyChange();
    }
}
