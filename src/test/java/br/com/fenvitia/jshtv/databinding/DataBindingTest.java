/*
 * Inflates two layouts through DataBindingUtil and checks that the generated bindings link views
 * to their models. In the dialog, button clicks reach the listener set on DialogUpdateModel. On
 * the splash screen, a status change on SplashScreenModel reaches a TextView without an explicit
 * rebind.
 */
package br.com.fenvitia.jshtv.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.models.activities.SplashScreenModel;
import br.com.fenvitia.jshtv.models.dialog.DialogUpdateModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bindings as DataBindingUtil finds them through the app's mapper. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    /**
     * Built from the application context, because the dialog binding needs no activity at all.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void updateDialogButtonsCallTheListener() {
        DialogUpdateBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_update, null, false);
        List<String> calls = new ArrayList<>();
        DialogUpdateModel model = new DialogUpdateModel();
        model.setListener(new DialogUpdateModel.DialogUpdateListener() {
            @Override
            public void doUpdate() {
                calls.add("update");
            }

            @Override
            public void dismiss() {
                calls.add("dismiss");
            }
        });
        binding.setModel(model);
        // Applies the model to the views at once. Without this the binding waits for the next
        // frame, and the click listeners would not yet be set when performClick runs.
        binding.executePendingBindings();

        binding.btnUpdate.performClick();
        binding.btnDismiss.performClick();

        // The order shows that each button calls its own listener method, once per click.
        assertEquals(Arrays.asList("update", "dismiss"), calls);
    }

    @Test
    public void splashStatusFollowsTheModel() {
        ActivitySplashScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_splash_screen, null, false);
        // The root is attached to a started activity because a binding whose root is not attached
        // to a window holds back its rebinds until it is attached.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(binding.getRoot());
        SplashScreenModel model = new SplashScreenModel();
        binding.setModel(model);

        // No executePendingBindings follows, so the new text has to arrive through the model's
        // change notification. That notification schedules a rebind on the main looper, and idling
        // the looper for 100 ms lets the rebind run.
        model.setStatus("Device not registered");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals("Device not registered", binding.status.getText().toString());
    }
}
