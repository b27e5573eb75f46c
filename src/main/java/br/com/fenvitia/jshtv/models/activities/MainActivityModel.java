/*
 * Holds the main screen's menu state. setBinding attaches the click listeners; each menu click
 * records the chosen id and reports it to the listener; setPlayerFullscreen hides or shows every
 * menu entry. setBinding must run before setPlayerFullscreen, which reads the binding's views.
 * Settings and parental open SettingsActivity with a boolean extra, and search starts through a
 * static helper.
 */
package br.com.fenvitia.jshtv.models.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.activities.SearchActivity;
import br.com.fenvitia.jshtv.activities.SettingsActivity;
import br.com.fenvitia.jshtv.databinding.ActivityMainBinding;
import br.com.fenvitia.jshtv.interfaces.MainActivityModelListener;

import ufe76u2071uff9eu2cau2cau5d9.u1d54uff9eufe73u2c8u1d35u2071.ufe76u2c6u2bdu2c8u2cbufe73.u674u2bbu2bbu2c9u2ceu2c6.u2ceu1d4eu2c9u2ca.u2071u2c6u674ufe73u2bfu2cf.StringDecoder;

/** MainActivity's menu: live (512), movies (513), series (514), kids (515), soap operas (516), search and settings. */
public class MainActivityModel {
    private final Context context;
    private final MainActivityModelListener listener;
    private ActivityMainBinding binding;
    /**
     * Id of the screen in content_frame. setBinding sets it from show_live, and every menu click
     * updates it.
     */
    private int actualFragment;
    /**
     * Only a record for isPlayerFullscreen; the views themselves change in setPlayerFullscreen.
     */
    private boolean playerFullscreen = false;

    public MainActivityModel(Context context, MainActivityModelListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setBinding(ActivityMainBinding binding) {
        this.binding = binding;
        // MainActivity shows the live or the VOD fragment first, as show_live says.
        actualFragment = context.getResources().getBoolean(R.bool.show_live) ? 512 : 513;
        // These ids, 512 to 516, are the ones MainActivityModelListener.menuChanged receives.
        wireMenu(binding.menuTvBox, 512);
        wireMenu(binding.menuMoviesBox, 513);
        wireMenu(binding.menuSeriesBox, 514);
        wireMenu(binding.menuKidsBox, 515);
        wireMenu(binding.menuSoapBox, 516);
        // Settings and parental open the same activity; only the boolean extra differs.
        binding.menuSettingsBox.setOnClickListener(view -> startSettingsActivity(false));
        binding.menuParentalBox.setOnClickListener(view -> startSettingsActivity(true));
    }

    private void wireMenu(View menuBox, int menuId) {
        menuBox.setOnClickListener(view -> {
            // The id is stored before the listener runs, so getActualFragment already returns the
            // new screen inside menuChanged.
            actualFragment = menuId;
            listener.menuChanged(menuId);
        });
    }

    public int getActualFragment() {
        return actualFragment;
    }

    /** A fullscreen player hides the menu; leaving fullscreen shows it again. */
    public void setPlayerFullscreen(boolean playerFullscreen) {
        this.playerFullscreen = playerFullscreen;
        int visibility = playerFullscreen ? View.GONE : View.VISIBLE;
        // mainLayout and contentFrame stay visible; only the seven menu boxes and the search entry
        // change.
        for (View menuView : new View[]{binding.menuTvBox, binding.menuMoviesBox, binding.menuSeriesBox,
                binding.menuKidsBox, binding.menuSoapBox, binding.search, binding.menuParentalBox, binding.menuSettingsBox}) {
            menuView.setVisibility(visibility);
        }
    }

    public boolean isPlayerFullscreen() {
        return playerFullscreen;
    }

    /**
     * Static because it needs only the caller's context, not the model's state.
     */
    public static void startSearchActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /** Settings, or in parental mode only the parental password, under the extra SettingsActivity reads. */
    private void startSettingsActivity(boolean parentalControl) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // The extra's key is computed on every call from two constant strings, and
        // SettingsActivity must read the extra under that same key.
        intent.putExtra(StringDecoder.decode("ScKit-de55c6ab22ebdff326cd4efa870bb8ad", "ScKit-43a03b64390fa95a"), parentalControl);
        context.startActivity(intent);
    }
}
