/*
 * Hosts the main TV-style screen: a menu row plus a content frame into which one section fragment
 * (live, VOD, series, kids or soap) is swapped at a time. onCreate wires the data-binding model,
 * creates one PlayerIptv that every fragment shares, shows the starting fragment and starts an
 * update check that runs again on every resume. The model and fragments call back through the
 * listener interfaces to switch sections, toggle fullscreen or return focus to the menu. Key
 * events go first to the search shortcut and then to the current fragment before default handling.
 * The update check can open a dialog that asks for storage permission and downloads a new APK.
 */
package br.com.fenvitia.jshtv.activities;

import a.b.iptvplayerbase.Data.ApiManager;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.exoplayer.PlayerIptvExoplayer;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.databinding.ActivityMainBinding;
import br.com.fenvitia.jshtv.databinding.DialogUpdateBinding;
import br.com.fenvitia.jshtv.fragments.KidsFragment;
import br.com.fenvitia.jshtv.fragments.LiveFragment;
import br.com.fenvitia.jshtv.fragments.SeriesFragment;
import br.com.fenvitia.jshtv.fragments.SoapFragment;
import br.com.fenvitia.jshtv.fragments.VodFragment;
import br.com.fenvitia.jshtv.interfaces.KeyPressedListener;
import br.com.fenvitia.jshtv.interfaces.MainActivityListener;
import br.com.fenvitia.jshtv.interfaces.MainActivityModelListener;
import br.com.fenvitia.jshtv.models.activities.MainActivityModel;
import br.com.fenvitia.jshtv.models.dialog.DialogUpdateModel;

import com.dcastalia.localappupdate.DownloadApk;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Pattern;

import ufe76u2071uff9eu2cau2cau5d9.u1d54uff9eufe73u2c8u1d35u2071.ufe76u2c6u2bdu2c8u2cbufe73.u674u2bbu2bbu2c9u2ceu2c6.u2ceu1d4eu2c9u2ca.u2071u2c6u674ufe73u2bfu2cf.StringCipher;

public class MainActivity extends BaseActivity implements MainActivityListener, MainActivityModelListener {

    private ActivityMainBinding mBinding;
    /**
     * Single player instance handed to every fragment built by setupFragments and menuChanged.
     */
    private PlayerIptv mPlayerIptv;

    /**
     * Layout params of the content frame as they were before the first fullscreen change
     */
    private ConstraintLayout.LayoutParams withoutFullscreenLayoutParams = null;
    /**
     * Top margin of the content frame, stored on the first fullscreen change
     */
    private int marginTopFragment = -1;
    /**
     * Whether the content frame is currently shown fullscreen
     */
    private boolean isFragmentFullscreen = false;

    private SharedPreferences mSharedPreferences;

    private MainActivityModel mModel;

    /**
     * Fragment now in the content frame; dispatchKeyEvent forwards keys to it when it implements
     * KeyPressedListener.
     */
    private Fragment mActualFragment;

    Dialog dialogUpdate;

    /**
     * Collects every update-check subscription, including the repeat ones from onResume, so that
     * onDestroy can cancel them all together.
     */
    private final CompositeDisposable mUpdateDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // The model receives this activity both as context and as its listener, so menu clicks
        // come back through menuChanged and the other callbacks.
        mModel = new MainActivityModel(this, this);
        mModel.setBinding(mBinding);
        mBinding.setModel(mModel);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mPlayerIptv = new PlayerIptv(this);
        mPlayerIptv.enableFirebase(true);

        // Order matters: setupFragments reads mPlayerIptv, so the player must already exist, and
        // checkUpdate needs nothing set up before it.
        setupFullscreen();
        setupFragments();
        checkUpdate();
    }

    private void checkUpdate() {
        // The request subscribes on the computation scheduler and delivers results on the main
        // thread, which lets showUpdateDialog touch views. Because onResume also calls this, the
        // first launch starts two checks; the isShowing guard in showUpdateDialog keeps a second
        // dialog from opening while the first is visible.
        mUpdateDisposables.add(ApiManager.getInstanceSeven(this)
                .update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(update -> {
                    // A NumberFormatException or NullPointerException from versionChecker, thrown
                    // inside doOnSuccess, turns the Single into an error, so it reaches doOnError
                    // below and is only logged.
                    if (versionChecker(update.getLatestVersion())) {
                        showUpdateDialog(update.getUpdateURL());
                    }
                })
                .doOnError(throwable -> CLog.e(this.getClass().getSimpleName(),
                        StringCipher.decrypt("ScKit-7fc6c03283a0fbb81503e8aa860f00fd","ScKit-0348630fa09c0b59"),
                        throwable.getMessage() != null ? throwable.getMessage() : StringCipher.decrypt("ScKit-e1b819ad2e803bf6cba88baf9f905f02","ScKit-0348630fa09c0b59"),
                        throwable))
                // errors are already logged in doOnError
                .subscribe(update -> {}, throwable -> {}));
    }

    /**
     * Compares the current version with the server version part by part as numbers, after
     * splitting both on the same separator taken literally through Pattern.quote. Returns true
     * only when the first differing part is larger on the server. Example: parts [1, 0, 26]
     * against [1, 1] differ at index 1 (0 < 1), so the result is true. A missing part counts as 0,
     * so [1, 0] and [1, 0, 0] are equal and give false.
     */
    private boolean versionChecker(String latestVersion){
        String currentVersion = StringCipher.decrypt("ScKit-9c8dedfaaa02968106a3bebbcf53be0b","ScKit-9e2db18d993a810a");
        String versionSeparator = StringCipher.decrypt("ScKit-efe7b38abb41607709c8c6dd81192276","ScKit-9e2db18d993a810a");
        String[] actualNumbers = currentVersion.split(Pattern.quote(versionSeparator));
        String[] serverNumbers = latestVersion.split(Pattern.quote(versionSeparator));
        for (int i = 0; i < Math.max(actualNumbers.length, serverNumbers.length); i++) {
            double actualNumber = i < actualNumbers.length ? Double.parseDouble(actualNumbers[i]) : 0;
            double serverNumber = i < serverNumbers.length ? Double.parseDouble(serverNumbers[i]) : 0;
            if (actualNumber != serverNumber) return actualNumber < serverNumber;
        }
        return false;
    }

    private void showUpdateDialog(String apkUrl) {
        // Keeps repeat update checks from stacking dialogs while one is still visible; a dismissed
        // dialog is replaced with a new one.
        if(dialogUpdate != null && dialogUpdate.isShowing()){
            return;
        }

        dialogUpdate = new Dialog(this);
        dialogUpdate.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DialogUpdateBinding dialogUpdateBinding =
                DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.dialog_update,null,false);

        DialogUpdateModel dialogUpdateModel = new DialogUpdateModel();
        dialogUpdateModel.setListener(new DialogUpdateModel.DialogUpdateListener() {
            @Override
            public void doUpdate() {

                // On Android versions that manage this permission, the request asks the user; the
                // download starts only from onPermissionGranted.
                Dexter.withContext(MainActivity.this)
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener() {
                            @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                               new DownloadApk(MainActivity.this)
                                       .startDownloadingApk(apkUrl);
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                new AlertDialog.Builder(MainActivity.this)
                                        .setTitle(R.string.unable_update)
                                        .setMessage(R.string.need_permission_to_update)

                                        .setPositiveButton(android.R.string.ok, null)
                                        .show();

                            }
                            @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // Continues the request so the system prompt appears again instead
                                // of the check hanging.
                                token.continuePermissionRequest();
                            }
                        }).check();

            }

            @Override
            public void dismiss() {
                // Dismisses whatever dialog the field holds at click time, which is the one this
                // listener was attached to, because a new dialog is only created after the old one
                // stops showing.
                dialogUpdate.dismiss();
            }
        });

        dialogUpdateBinding.setModel(dialogUpdateModel);
        dialogUpdate.setContentView(dialogUpdateBinding.getRoot());
        dialogUpdate.show();
    }

    private void firstFocus() {
        if (getResources().getBoolean(R.bool.show_live)) {
            mBinding.menuTvBox.requestFocus();
        }else{
            mBinding.menuMoviesBox.requestFocus();
        }
    }

    /**
     * Shows the live fragment or the VOD fragment first, depending on show_live,
     * and focuses the matching menu entry.
     */
    private void setupFragments() {
        // The same show_live flag also picks the menu entry focused by firstFocus, so the first
        // fragment and the focused entry stay matched.
        mActualFragment = getResources().getBoolean(R.bool.show_live) ?
                LiveFragment.newInstance(mPlayerIptv,this) :
                VodFragment.getInstance(this, mPlayerIptv,this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(mBinding.contentFrame.getId(), mActualFragment);
        ft.commit();

        firstFocus();
    }

    /**
     * Call fragment to go fullscreen or not
     *
     * @param goFullscreen true to go fullscreen, false to go back
     */
    private void fragmentFullscreen(boolean goFullscreen) {
        // getLayoutParams returns the frame's own params object, and on the first call this same
        // object is saved as withoutFullscreenLayoutParams. Both branches below therefore edit one
        // shared object.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.contentFrame.getLayoutParams();

        if (withoutFullscreenLayoutParams == null) {
            withoutFullscreenLayoutParams = layoutParams;
        }

        // The -1 sentinel means no margin has been captured yet, so only the margin from before
        // the first fullscreen change is kept.
        if (marginTopFragment == -1) {
            marginTopFragment = layoutParams.topMargin;
        }
        mModel.setPlayerFullscreen(goFullscreen);
        // 0 is the color int for fully transparent, so leaving fullscreen removes the black
        // backdrop.
        int backgroundColor = 0;
        if (!goFullscreen) {
            // Setting topToTop to -1 clears the top-of-parent anchor added for fullscreen, so the
            // frame hangs below the menu again with its saved margin.
            withoutFullscreenLayoutParams.topToBottom = R.id.menu_kids_box;
            withoutFullscreenLayoutParams.topToTop = -1;
            withoutFullscreenLayoutParams.topMargin = marginTopFragment;
            mBinding.contentFrame.setLayoutParams(withoutFullscreenLayoutParams);
        } else {
            backgroundColor = Color.BLACK;
            layoutParams.topToTop = R.id.main_layout;
            layoutParams.topMargin = 0;
            mBinding.contentFrame.setLayoutParams(layoutParams);
        }
        mBinding.contentFrame.setBackgroundColor(backgroundColor);
    }

    @Override
    public void toggleFullscreen() {
        // The flag is flipped before the layout change, so fragmentFullscreen always receives the
        // new state and repeated calls alternate between the two layouts.
        boolean goFullscreen = !isFragmentFullscreen;
        isFragmentFullscreen = goFullscreen;

        fragmentFullscreen(goFullscreen);
    }

    @Override
    public void focusBackToMenu() {
        // Uses the same section codes as menuChanged (512 live up to 516 soap). Any other value
        // moves focus nowhere.
        switch (mModel.getActualFragment()){
            case 512:
                mBinding.menuTvBox.requestFocus();
                break;
            case 513:
                mBinding.menuMoviesBox.requestFocus();
                break;
            case 514:
                mBinding.menuSeriesBox.requestFocus();
                break;
            case 515:
                mBinding.menuKidsBox.requestFocus();
                break;
            case 516:
                mBinding.menuSoapBox.requestFocus();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When Enter or numpad Enter is pressed in the search field outside fullscreen, search
        // opens, but the event is not consumed and still goes on to the fragment and the default
        // dispatch.
        if (mBinding.search.hasFocus()
                && event.getAction() == KeyEvent.ACTION_DOWN
                && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER)
                && !mModel.isPlayerFullscreen()) {
            MainActivityModel.startSearchActivity(this);
        }

        // A fragment that returns true from keyPressed consumes the key, and default handling is
        // skipped.
        if (mActualFragment instanceof KeyPressedListener
                && ((KeyPressedListener) mActualFragment).keyPressed(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void menuChanged(int menuId) {
        // An id outside 512–516 leaves mActualFragment as it was, and that same fragment is then
        // committed again below.
        switch (menuId){
            case 512:
                mActualFragment = LiveFragment.newInstance(mPlayerIptv,this);
                ((LiveFragment)mActualFragment).populateLiveList(this);
                break;
            case 513:
                mActualFragment = VodFragment.getInstance(this, mPlayerIptv,this);
                break;
            case 514:
                mActualFragment = SeriesFragment.getInstance(this, mPlayerIptv,this);
                break;
            case 515:
                mActualFragment = KidsFragment.getInstance(this, mPlayerIptv,this);
                break;
            case 516:
                mActualFragment = SoapFragment.getInstance(this, mPlayerIptv,this);
                break;
        }

        // Leaving live for any other section stops and releases the app-wide ExoPlayer, so live
        // playback does not keep running behind the VOD-style screens.
        if(!(mActualFragment instanceof LiveFragment)) {
            PlayerIptvExoplayer playerIptvExoplayerInstance = ((App) this.getApplication()).getPlayerIptvExoplayerInstance();
            if (playerIptvExoplayerInstance != null) {
                playerIptvExoplayerInstance.stop();
                playerIptvExoplayerInstance.releasePlayer();
            }
        }

        if(mActualFragment != null){
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Unlike the first fragment shown by setupFragments, section switches slide in from
            // the left.
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
            ft.replace(mBinding.contentFrame.getId(), mActualFragment);
            ft.commit();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the update check on every return to the foreground; each new subscription is
        // added to mUpdateDisposables.
        checkUpdate();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops any pending update result from reaching the
        // dialog code after the activity is gone.
        mUpdateDisposables.dispose();
        super.onDestroy();
    }
}
