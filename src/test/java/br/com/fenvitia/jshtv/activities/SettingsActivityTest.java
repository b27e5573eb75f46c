/*
 * Drives SettingsActivity under Robolectric: the adult-content switch asks for the parental
 * password in a dialog before turning the block off, and focusing a menu button shows that
 * button's panel and title. The switch state is read from the drawable resource the ImageButton
 * was created from.
 */
package br.com.fenvitia.jshtv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.fenvitia.jshtv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity activity;
    private ImageButton adultSwitch;

    @Before
    public void startSettings() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        adultSwitch = activity.findViewById(R.id.switch_block_adult);
    }

    @Test
    public void adultSwitchAsksTheParentalPasswordOnceThenFlips() {
        // The block starts on.
        assertEquals(R.drawable.switch_on, switchImage());

        adultSwitch.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView error = dialog.findViewById(R.id.text_success_dialog);

        // A wrong password shows the error text and keeps both the dialog open and the switch on.
        typeDialogPassword(dialog, "1", "2", "3", "4");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(dialog.isShowing());
        assertEquals(R.drawable.switch_on, switchImage());

        // The accepted password hides the error, closes the dialog and turns the block off.
        typeDialogPassword(dialog, "0", "0", "0", "0");
        assertEquals(View.GONE, error.getVisibility());
        assertFalse(dialog.isShowing());
        assertEquals(R.drawable.switch_off, switchImage());

        adultSwitch.performClick();
        // Turning the block back on opens no new dialog, as the latest one is still the closed
        // one, so only switching off asks for the password.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
        assertEquals(R.drawable.switch_on, switchImage());
    }

    @Test
    public void focusedButtonShowsItsPanel() {
        View blockPanel = activity.findViewById(R.id.layout_block_adult);
        View accountPanel = activity.findViewById(R.id.account_data_layout);
        TextView title = activity.findViewById(R.id.title);

        // requestFocus returns true only when the button can take focus, so these asserts also
        // prove each button is focusable.
        assertTrue(activity.findViewById(R.id.account_data_btn).requestFocus());
        assertEquals(View.VISIBLE, accountPanel.getVisibility());
        assertEquals(View.GONE, blockPanel.getVisibility());
        assertEquals(activity.getString(R.string.account_info), title.getText().toString());

        assertTrue(activity.findViewById(R.id.block_btn).requestFocus());
        assertEquals(View.VISIBLE, blockPanel.getVisibility());
        assertEquals(View.GONE, accountPanel.getVisibility());
        assertEquals(activity.getString(R.string.bloqueio), title.getText().toString());
    }

    /**
     * Needs at least four digits, one per box; fewer throw ArrayIndexOutOfBoundsException before
     * the unlock click.
     */
    private void typeDialogPassword(Dialog dialog, String... digits) {
        int[] boxes = {R.id.passChar1Dialog, R.id.passChar2Dialog, R.id.passChar3Dialog, R.id.passChar4Dialog};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) dialog.findViewById(boxes[i])).setText(digits[i]);
        }
        dialog.findViewById(R.id.btn_unlock_content).performClick();
    }

    private int switchImage() {
        // Robolectric's shadow keeps the resource id a drawable was created from, which tells
        // switch_on from switch_off.
        return shadowOf(adultSwitch.getDrawable()).getCreatedFromResId();
    }
}
