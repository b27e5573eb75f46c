/*
 * Shared activity base whose only behaviour is immersive fullscreen. Subclasses call
 * setupFullscreen themselves; SearchActivity does it at the end of onCreate.
 */
package br.com.fenvitia.jshtv.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    /** Hides the status and navigation bars; a swipe shows them for a moment. */
    protected void setupFullscreen() {
        // The LAYOUT_ flags lay the content out as if the bars were already hidden, so it does not
        // resize when a bar shows.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
