/*
 * Settings screen that runs in one of two modes, chosen by a boolean intent extra. In the
 * content-blocking mode it shows a toggle switch guarded by a four-digit unlock dialog, plus an
 * account panel with the subscription validity. In the parental mode it lets the user change a
 * stored password. onCreate binds the views, inflates the dialog once and reads SharedPreferences,
 * and then configurarCamposSenha wires every digit field and button. Each digit field saves its
 * raw character into a pass field, masks itself with an asterisk and moves focus onward, and the
 * button handlers later join those fields into password strings, while alternarBloquearAdultos
 * flips a boolean preference and redraws the switch.
 */
package br.com.fenvitia.jshtv.activities;

import a.b.iptvplayerbase.PlayerIptv;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.fenvitia.jshtv.R;

import ufe76u2071uff9eu2cau2cau5d9.u1d54uff9eufe73u2c8u1d35u2071.ufe76u2c6u2bdu2c8u2cbufe73.u674u2bbu2bbu2c9u2ceu2c6.u2ceu1d4eu2c9u2ca.u2071u2c6u674ufe73u2bfu2cf.StringDecoder;

public class SettingsActivity extends BaseActivity {

    /**
     * Raw characters captured by the eight main-screen digit fields. The change-password handler
     * joins pass1 to pass4 as the current password and pass5 to pass8 as the new one, so each
     * field stays null until its digit field receives input.
     */
    String pass1;
    String pass2;
    String pass3;
    String pass4;
    String pass5;
    String pass6;
    String pass7;
    String pass8;
    /**
     * Characters from the four dialog digit fields, which the unlock button concatenates into the
     * code it checks against the stored password.
     */
    String pass1Dialog;
    String pass2Dialog;
    String pass3Dialog;
    String pass4Dialog;
    private TextView mValidity;
    private TextView mTextSuccess;
    private TextView mTextSuccessDialog;
    /**
     * Inflated once in onCreate and reused for every unlock dialog, so the digit fields and their
     * listeners survive between dialog openings.
     */
    private View dialogUnlockContent;
    private LinearLayout mAccountDataBtn;
    private ConstraintLayout mAccountInfoLayout;
    private TextView mTitle;
    private ConstraintLayout mLayoutBlockAdult;
    private ConstraintLayout mLayoutResetPassword;
    private ImageButton mSwitchBlockAdult;
    private SharedPreferences mSharedPreferences;
    private EditText passChar1;
    private EditText passChar2;
    private EditText passChar3;
    private EditText passChar4;
    private EditText passChar5;
    private EditText passChar6;
    private EditText passChar7;
    private EditText passChar8;
    private EditText passChar1Dialog;
    private EditText passChar2Dialog;
    private EditText passChar3Dialog;
    private EditText passChar4Dialog;
    /**
     * Refers to the latest dialog shown by a switch click; the unlock button dismisses this
     * instance after a correct code.
     */
    private AlertDialog mDialogUnlockContent;
    private LinearLayout mBlockBtn;
    private Button btnUnlockContent;
    private Button mButtonChangePassword;
    /**
     * Becomes true once the unlock code matches. Nothing resets it, so for the rest of this
     * activity instance the switch toggles directly without asking for the code again.
     */
    private boolean senhaCorretaJaEntrada = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        ConstraintLayout mainLayout = findViewById(R.id.main_layout);
        mTitle = findViewById(R.id.title);
        mLayoutBlockAdult = findViewById(R.id.layout_block_adult);
        mLayoutResetPassword = findViewById(R.id.reset_password_layout);
        mSwitchBlockAdult = findViewById(R.id.switch_block_adult);
        mAccountDataBtn = findViewById(R.id.account_data_btn);
        mAccountInfoLayout = findViewById(R.id.account_data_layout);
        mBlockBtn = findViewById(R.id.block_btn);
        mValidity = findViewById(R.id.validity);

        passChar1 = findViewById(R.id.passChar1);
        passChar2 = findViewById(R.id.passChar2);
        passChar3 = findViewById(R.id.passChar3);
        passChar4 = findViewById(R.id.passChar4);
        passChar5 = findViewById(R.id.passChar5);
        passChar6 = findViewById(R.id.passChar6);
        passChar7 = findViewById(R.id.passChar7);
        passChar8 = findViewById(R.id.passChar8);
        // Expiration text from the player library; the code tests it by substring, so its exact
        // format decides which message appears.
        String data = PlayerIptv.getExpirationDate(this);
        // Shows the unlimited message when the date lacks the first decoded marker or contains the
        // second. Only otherwise is the date inserted into the formatted validity message.
        if (!data.contains(StringDecoder.decode("ScKit-1ef185a7fe4a870993e164b14ad9e945", "ScKit-43a03b64390fa95a"))
                || data.contains(StringDecoder.decode("ScKit-b8db32001ba899cadb834ff7c5911e18", "ScKit-43a03b64390fa95a"))) {
            mValidity.setText(R.string.your_subscription_is_ilimited);
        } else {
            mValidity.setText(String.format(getResources().getString(R.string.your_access_is_valid_bethew), data));
        }

        // Inflated with a null parent and attachToRoot set to false, so the view has no parent
        // until a dialog adopts it.
        dialogUnlockContent = LayoutInflater.from(this).inflate(R.layout.dialog_parental_password, null, false);
        passChar1Dialog = dialogUnlockContent.findViewById(R.id.passChar1Dialog);
        passChar2Dialog = dialogUnlockContent.findViewById(R.id.passChar2Dialog);
        passChar3Dialog = dialogUnlockContent.findViewById(R.id.passChar3Dialog);
        passChar4Dialog = dialogUnlockContent.findViewById(R.id.passChar4Dialog);
        btnUnlockContent = dialogUnlockContent.findViewById(R.id.btn_unlock_content);
        mTextSuccessDialog = dialogUnlockContent.findViewById(R.id.text_success_dialog);

        mButtonChangePassword = findViewById(R.id.btn_change_password);
        mTextSuccess = findViewById(R.id.text_success);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Mode flag. It is false when the intent carries no extras or lacks the decoded key, and
        // false selects the content-blocking mode.
        boolean parentalControl = getIntent().getExtras() != null && getIntent().getExtras().getBoolean(StringDecoder.decode("ScKit-de55c6ab22ebdff326cd4efa870bb8ad", "ScKit-43a03b64390fa95a"), false);

        // The flag drives four views together. Parental mode swaps the background, hides the
        // block-switch panel and the account button, and shows the password reset layout; the
        // other mode does the reverse.
        mainLayout.setBackground(getResources().getDrawable(parentalControl ? R.drawable.bg_setting_page : R.drawable.home_bg));
        mLayoutBlockAdult.setVisibility(parentalControl ? View.GONE : View.VISIBLE);
        mLayoutResetPassword.setVisibility(parentalControl ? View.VISIBLE : View.GONE);
        mAccountDataBtn.setVisibility(parentalControl ? View.GONE : View.VISIBLE);
        if (!parentalControl) {
            // A missing preference defaults to true, so the switch is drawn as on until a value is
            // stored; alternarBloquearAdultos also treats a missing key as true.
            boolean bloquearAdultos = mSharedPreferences.getBoolean(StringDecoder.decode("ScKit-0219c6678372a2cef9df51814d681e52", "ScKit-43a03b64390fa95a"), true);
            mTitle.setText(R.string.bloqueio);
            mSwitchBlockAdult.setImageDrawable(getResources().getDrawable(bloquearAdultos ? R.drawable.switch_on : R.drawable.switch_off));

            mSwitchBlockAdult.setOnClickListener(view -> {
                if (!senhaCorretaJaEntrada) {
                    // A View can have only one parent. Adding the reused view to a second dialog
                    // while it is still attached to the old one makes Android throw
                    // IllegalStateException, so it is detached first.
                    if (dialogUnlockContent.getParent() != null) {
                        ((ViewGroup) dialogUnlockContent.getParent()).removeView(dialogUnlockContent);
                    }
                    // The dialog is cancelable, so back dismisses it without changing the flag or
                    // the preference. The field keeps this instance for the unlock button to
                    // dismiss.
                    mDialogUnlockContent = new AlertDialog.Builder(this)
                            .setView(dialogUnlockContent)
                            .setCancelable(true)
                            .show();
                } else {
                    alternarBloquearAdultos();
                }
            });
            // Panels switch on focus, not on click: landing on the account button shows the
            // account info and its title, and landing on the block button brings the switch panel
            // back.
            mAccountDataBtn.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) return;
                mLayoutBlockAdult.setVisibility(View.GONE);
                mAccountInfoLayout.setVisibility(View.VISIBLE);
                mTitle.setText(R.string.account_info);
            });

            mBlockBtn.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) return;
                mLayoutBlockAdult.setVisibility(View.VISIBLE);
                mAccountInfoLayout.setVisibility(View.GONE);
                mTitle.setText(R.string.bloqueio);
            });
        } else {
            // Parental mode sets only the title here; its password layout was already made visible
            // above.
            mTitle.setText(getResources().getString(R.string.block_kids));
        }
        // Listeners are wired only after all views are bound, because they refer to the dialog
        // fields, the unlock button and the change-password button found above.
        configurarCamposSenha();
        setupFullscreen();
    }

    /**
     * Wires twelve digit fields in two chains: eight on the main screen that end at the
     * change-password button, and four in the dialog that end at the unlock button. Every watcher
     * follows the same pattern, so a change to one usually needs the same change in its siblings.
     */
    private void configurarCamposSenha() {
        passChar1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writing "*" below fires this callback again with the text "*". This guard skips
                // that re-entry, so the captured character is not overwritten and setText is not
                // called over and over. Any other non-empty text, for example "7", is stored as it
                // is and then masked.
                if (s.length() > 0 && !s.toString().equals("*")) {
                    pass1 = s.toString();
                    passChar1.setText("*");
                    // Focus moves forward so the next digit can be typed straight away, and any
                    // earlier result message is hidden because the input has changed.
                    passChar2.requestFocus();
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        passChar2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !s.toString().equals("*")) {
                    pass2 = s.toString();
                    passChar2.setText("*");
                    passChar3.requestFocus();
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        passChar3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !s.toString().equals("*")) {
                    pass3 = s.toString();
                    passChar3.setText("*");
                    passChar4.requestFocus();
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        passChar4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !s.toString().equals("*")) {
                    pass4 = s.toString();
                    passChar4.setText("*");
                    passChar5.requestFocus();
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        passChar5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !s.toString().equals("*")) {
                    pass5 = s.toString();
                    passChar5.setText("*");
                    passChar6.requestFocus();
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        passChar6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !s.toString().equals("*")) {
                    pass6 = s.toString();
                    passChar6.setText("*");
                    passChar7.requestFocus();
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {        }
        });
        passChar7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !s.toString().equals("*")) {
                    pass7 = s.toString();
                    passChar7.setText("*");
                    passChar8.requestFocus();
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {        }
        });
        passChar8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Last field of the new password. Focus jumps to the change-password button, so
                // the next press submits.
                if (s.length() > 0 && !s.toString().equals("*")) {
                    pass8 = s.toString();
                    passChar8.setText("*");
                    mButtonChangePassword.requestFocus();
                    mTextSuccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {        }
        });

        // The dialog chain mirrors the main one but hides the dialog's own error text instead of
        // the main result text.
        passChar1Dialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !s.toString().equals("*")) {
                    pass1Dialog = s.toString();
                    passChar1Dialog.setText("*");
                    passChar2Dialog.requestFocus();
                    mTextSuccessDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        passChar2Dialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !s.toString().equals("*")) {
                    pass2Dialog = s.toString();
                    passChar2Dialog.setText("*");
                    passChar3Dialog.requestFocus();
                    mTextSuccessDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        passChar3Dialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !s.toString().equals("*")) {
                    pass3Dialog = s.toString();
                    passChar3Dialog.setText("*");
                    passChar4Dialog.requestFocus();
                    mTextSuccessDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        passChar4Dialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !s.toString().equals("*")) {
                    pass4Dialog = s.toString();
                    passChar4Dialog.setText("*");
                    // Last dialog digit; focus goes to the unlock button.
                    btnUnlockContent.requestFocus();
                    mTextSuccessDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnUnlockContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored code under the literal key and falls back to "0000" when none
                // has been saved.
                String appCornPassword = mSharedPreferences.getString("parentalControlPassword", "0000");
                // Example: digits 1, 2, 3 and 4 typed into the dialog give "1234", which must
                // equal the stored string exactly. With nothing saved, only "0000" matches.
                String password = String.format("%s%s%s%s", pass1Dialog, pass2Dialog, pass3Dialog, pass4Dialog);
                if(password.equals(appCornPassword)) {
                    // The flag is set before toggling so that later switch clicks skip the dialog;
                    // the dialog closes afterwards.
                    senhaCorretaJaEntrada = true;
                    alternarBloquearAdultos();
                    mDialogUnlockContent.dismiss();
                } else {
                    // A wrong code leaves the dialog open and shows the error text, and typing a
                    // new digit hides it again.
                    mTextSuccessDialog.setVisibility(View.VISIBLE);
                }
            }
        });

        mButtonChangePassword.setOnClickListener(view -> {
            // One decoded format turns four captured characters into a password string. It is used
            // the same way for the current and the new password, so both have the same shape.
            String passwordFormat = StringDecoder.decode("ScJky-999y38u13rs684161296c6h904bi575b", "ScKit-624db6b49e2ea007");
            String currentPassword = String.format(passwordFormat, pass1, pass2, pass3, pass4);
            String newPassword = String.format(passwordFormat, pass5, pass6, pass7, pass8);
            String passwordKey = StringDecoder.decode("ScKyg-1172vc2798b46w2kro70t4d304302q826cmr6369u62768hl984688k8pg72040c", "ScKit-43a03b64390fa95a");
            // Compares the value stored under the decoded key (or a decoded default when nothing
            // is saved) with the current password built from the first four fields. Only a match
            // writes the new password.
            if (mSharedPreferences.getString(passwordKey, StringDecoder.decode("ScVgq-0t89nw36f2rf6u877y534jcc8wsx5z50", "ScKit-43a03b64390fa95a")).equals(currentPassword)) {
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString(passwordKey, newPassword);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a later read in this process already sees the new password.
                editor.apply();
                // Success is shown in green; the failure branch below shows red text and stores
                // nothing.
                mTextSuccess.setText(R.string.change_parental_password_success);
                mTextSuccess.setTextColor(getResources().getColor(R.color.greenButton));
                mTextSuccess.setVisibility(View.VISIBLE);
            } else {
                mTextSuccess.setText(R.string.change_parental_password_fail);
                mTextSuccess.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                mTextSuccess.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Inverts the stored blocking flag and redraws the switch to match. It performs no check of
     * its own, so its callers decide whether the user may toggle.
     */
    private void alternarBloquearAdultos() {
        String blockAdultKey = StringDecoder.decode("ScKit-69ed245961e023250d6e63a7829691c2", "ScKit-624db6b49e2ea007");
        // A missing key counts as true, so the first toggle stores false. Example: stored true
        // gives status false, which is saved, and switch_off is drawn.
        boolean status = !mSharedPreferences.getBoolean(blockAdultKey, true);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(blockAdultKey, status);
        editor.apply();
        // The image follows the value just written rather than re-reading the preferences.
        mSwitchBlockAdult.setImageDrawable(getResources().getDrawable(status ? R.drawable.switch_on : R.drawable.switch_off));
    }
}
