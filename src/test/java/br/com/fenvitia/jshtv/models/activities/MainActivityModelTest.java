/*
 * Builds MainActivityModel over an inflated activity_main binding in a plain Robolectric activity.
 * The model gets the callback menus::add, which records each fragment code it reports, and
 * setBinding connects the model to the views. The tests click menu entries, then check the
 * reported codes, the visibility of menu views in fullscreen, and the intents the activity is
 * asked to start.
 */
package br.com.fenvitia.jshtv.models.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.activities.SearchActivity;
import br.com.fenvitia.jshtv.activities.SettingsActivity;
import br.com.fenvitia.jshtv.databinding.ActivityMainBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityModelTest {
    private Activity activity;
    private ActivityMainBinding binding;
    private MainActivityModel model;
    /**
     * Collects, in order, the integer codes the model passes to its callback.
     */
    private final List<Integer> menus = new ArrayList<>();

    @Before
    public void bindMenu() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.activity_main, null, false);
        model = new MainActivityModel(activity, menus::add);
        // Every test clicks views of this binding, so both tests rely on setBinding having
        // connected them to the model.
        model.setBinding(binding);
    }

    @Test
    public void menuEntriesChangeTheFragmentAndFullscreenHidesTheMenu() {
        // The model starts at 512. The series entry reports 514 and the soap entry reports 516,
        // and getActualFragment follows the last code reported.
        assertEquals(512, model.getActualFragment());

        binding.menuSeriesBox.performClick();
        binding.menuSoapBox.performClick();
        assertEquals(Arrays.asList(514, 516), menus);
        assertEquals(516, model.getActualFragment());

        // Fullscreen sets the menu entries and the search view to GONE, so they take no space.
        // Turning fullscreen off makes menuTvBox visible again.
        model.setPlayerFullscreen(true);
        assertTrue(model.isPlayerFullscreen());
        assertEquals(View.GONE, binding.menuTvBox.getVisibility());
        assertEquals(View.GONE, binding.search.getVisibility());

        model.setPlayerFullscreen(false);
        assertFalse(model.isPlayerFullscreen());
        assertEquals(View.VISIBLE, binding.menuTvBox.getVisibility());
    }

    @Test
    public void settingsOpenInBothModesAndSearchOpens() {
        binding.menuSettingsBox.performClick();
        // getNextStartedActivity takes the intent the click produced off the shadow's queue.
        // Building SettingsActivity from that intent shows the mode the intent carries:
        // block-adult layout visible, reset-password layout hidden.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_block_adult).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.reset_password_layout).getVisibility());

        binding.menuParentalBox.performClick();
        // The parental entry's intent gives the opposite visibility in the same activity.
        SettingsActivity parental = Robolectric.buildActivity(SettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, parental.findViewById(R.id.layout_block_adult).getVisibility());
        assertEquals(View.VISIBLE, parental.findViewById(R.id.reset_password_layout).getVisibility());

        // The method is static and needs only an activity. The started intent names SearchActivity
        // as its component.
        MainActivityModel.startSearchActivity(activity);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    }
}
