/*
 * Shows a splash screen while it signs the device in and preloads IPTV content, then opens
 * MainActivity. onCreate picks the panel address and calls authenticate, whose success hands the
 * server and credentials to loadData. loadData signs in to the Xtream server and then runs
 * fetchLiveData, fetchVodData, fetchSeriesData and fetchEpg strictly in order; each is a
 * Completable that finishes only when its inner requests do. Every milestone moves the progress
 * animation one frame forward through the shared positionAnimationActual and limitAnimationActual
 * fields. Failures are retried on main-looper handlers. goToMain runs once and cancels those
 * timers, along with a delayed update check that can offer an APK download.
 */
package br.com.fenvitia.jshtv.activities;

import a.b.iptvplayerbase.Data.ApiFetcher;
import a.b.iptvplayerbase.Data.ApiManager;
import a.b.iptvplayerbase.Data.IApi;
import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.Utils.NetworkUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.data.HTVDatabase;
import br.com.fenvitia.jshtv.data.daos.ChannelListPlayerDao;
import br.com.fenvitia.jshtv.data.daos.MainLiveListDao;
import br.com.fenvitia.jshtv.databinding.ActivitySplashScreenBinding;
import br.com.fenvitia.jshtv.databinding.DialogUpdateBinding;
import br.com.fenvitia.jshtv.models.activities.SplashScreenModel;
import br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel;
import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;
import br.com.fenvitia.jshtv.models.dialog.DialogUpdateModel;

import com.annimon.stream.Optional;
import com.dcastalia.localappupdate.DownloadApk;
import com.github.mervick.aes_everywhere.legacy.Aes256;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import ufe76u2071uff9eu2cau2cau5d9.u1d54uff9eufe73u2c8u1d35u2071.ufe76u2c6u2bdu2c8u2cbufe73.u674u2bbu2bbu2c9u2ceu2c6.u2ceu1d4eu2c9u2ca.u2071u2c6u674ufe73u2bfu2cf.u2cbufe73u2cau2bcu2bdu1d54;

import unnamed.BoxBRSettings;

/**
 * setupFullscreen, called during onCreate, comes from BaseActivity.
 */
public class SplashScreenActivity extends BaseActivity {

    private ActivitySplashScreenBinding mBinding;
    private SplashScreenModel mModel;
    /**
     * Obtained from App in onCreate. It holds the panel address, Xtream URL and credentials that
     * later steps read back, so the setters in authenticate and loadData must run before the loads
     * that depend on them.
     */
    private PlayerIptv mPlayerIptv;
    private IApi mApi;
    /**
     * Runs checkUpdate on the main looper 50 seconds after onCreate unless goToMain removes it
     * first, so the update prompt only appears while this screen is still showing.
     */
    private Runnable updateCheckDelayRunnable = () -> checkUpdate();
    private Handler updateCheckDelayHandler = new Handler(Looper.getMainLooper());
    private ChannelListPlayerDao mChannelListPlayerDao;
    private MainLiveListDao mMainLiveListDao;

    static {
        // Loads the native library when the class is first loaded, before any instance method
        // runs. The library name comes from the same two-argument string helper the rest of the
        // class uses.
        System.loadLibrary(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-f1f33dd2bb1cb5b7d9510ff4bccd4a56",
                "ScKit-415e0273320a76e8"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
        mModel = new SplashScreenModel();
        mBinding.setModel(mModel);
        mPlayerIptv = ((App) getApplication()).getPlayerIptvInstance(this);
        // Both DAOs come from the shared database instance. fetchLiveData writes through them and
        // reads favourite flags back from the channel list.
        HTVDatabase database = HTVDatabase.getInstance(this);
        mChannelListPlayerDao = database.channelListPlayerDao();
        mMainLiveListDao = database.mainLiveListDao();

        // 50 * 1000 = 50000 ms. Removing the runnable first keeps at most one update check pending
        // on this handler.
        updateCheckDelayHandler.removeCallbacks(updateCheckDelayRunnable);
        updateCheckDelayHandler.postDelayed(updateCheckDelayRunnable, 50 * 1000);

        this.setupFullscreen();
        // getApiUrl and authenticate both start asynchronous work. If getApiUrl finds a different
        // panel address it calls authenticate again, so two sign-ins can be in flight at the same
        // time.
        this.getApiUrl();
        authenticate(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the panel address each time the screen comes back to the foreground. On first
        // launch this runs right after the call in onCreate, so the address is requested twice.
        this.getApiUrl();
    }

    /**
     * Set by the first goToMain call. Later success or error callbacks from the loading chain find
     * it true and return, so MainActivity is started only once.
     */
    private boolean alreadyGoToMain = false;
    //Animation to loading data.
    private int positionAnimationActual = 0;
    /**
     * positionAnimationActual is the frame index last shown; limitAnimationActual is the highest
     * index animateProgress may reach. Each milestone sets the limit to position + 1, so it
     * advances exactly one frame. fetchEpg sets the limit to 16 instead.
     */
    private int limitAnimationActual = 0;
    private Runnable animateProgressRunnable;
    private final Handler animateProgressHandler = new Handler(Looper.getMainLooper());

    /**
     * Chooses the panel address, then signs in through the middleware. When no address is stored
     * yet, it decrypts the built-in value with BoxBRSettings.PanelKey; otherwise the stored
     * address is applied again. Any failure in that step is rethrown unchecked through rethrow, so
     * it escapes authenticate and, on the first call, onCreate.
     */
    private void authenticate(boolean restart) {

        try {
            if (PlayerIptv.getSevenPanel(SplashScreenActivity.this) == null) {
                mPlayerIptv.setSevenPanel(Aes256.decrypt(BoxBRSettings.PanelKey,
                        u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-4d9b41ec916fdebe84f3a14b83f9b0d4d39659a6add7f1e09e69d8f5ca5d2b43a21d082a4defa727fa2075c836da9ef0",
                        "ScKit-415e0273320a76e8")));
            } else {
                mPlayerIptv.setSevenPanel(PlayerIptv.getSevenPanel(SplashScreenActivity.this));
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
        // Both observeOn and subscribeOn use the computation scheduler, so the callbacks below run
        // off the main thread. Image changes are moved to the UI thread with runOnUiThread inside
        // animateProgress.
        mPlayerIptv.authenticateMiddleware()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(data -> {
                    // Only the first answer sets a limit. Starting from position 0 and limit 0,
                    // the limit becomes 1 and animateProgress shows frame 1. On a repeat sign-in
                    // the limit is already nonzero, so it stays as it is and the call only
                    // advances if the position is still below it.
                    if (limitAnimationActual == 0) limitAnimationActual = positionAnimationActual + 1;
                    animateProgress();

                    if (data.isSuccess()) {
                        // Server, username and password are stored before loadData runs, so
                        // PlayerIptv and ApiManager read the new values. loadData then repeats the
                        // sign-in against the Xtream server with them.
                        mPlayerIptv.setXtreamUrl(data.getServer());
                        PlayerIptv.setUsername(SplashScreenActivity.this, data.getUsername());
                        PlayerIptv.setPassword(SplashScreenActivity.this, data.getPassword());
                        mApi = ApiManager.getInstance(SplashScreenActivity.this);
                        loadData(data.getServer(), data.getUsername(), data.getPassword());


                    } else {
                        // A rejected sign-in first asks for a possibly changed panel address, then
                        // schedules a retry. The error text is filled with the Wi-Fi and Ethernet
                        // MAC addresses from NetworkUtils.
                        getApiUrl();
                        managerError(SplashScreenActivity.this.getResources().
                                getString(R.string.authentication_error, NetworkUtils.getMacWifi(SplashScreenActivity.this), NetworkUtils.getMacEthernet(SplashScreenActivity.this)));
                    }
                })
                .doOnError(e -> {
                    // Request errors take the same route as a rejected answer but use the generic
                    // message. The exception is also logged.
                    getApiUrl();
                    managerError(SplashScreenActivity.this.getResources().
                            getString(R.string.authentication_error_generic, NetworkUtils.getMacWifi(SplashScreenActivity.this), NetworkUtils.getMacEthernet(SplashScreenActivity.this)));

                    CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                            u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-e68ca430239f68f53b1896d988d02da1", "ScKit-09ac32d17dcf0e1d"),
                            e.getMessage() != null ? e.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-9487397c7009b5cfcd93036751d3a1ab", "ScKit-09ac32d17dcf0e1d"), e);
                })
                .subscribe();
    }

    /**
     * Fetches the current panel address. When it differs from the stored one, it is stored and
     * sign-in starts over through authenticate. Errors are only logged, and the stored address
     * stays in use.
     */
    private void getApiUrl() {
        ApiFetcher.getUrl()
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(data -> {
                    if (!PlayerIptv.getSevenPanel(SplashScreenActivity.this).equals(data)) {
                        mPlayerIptv.setSevenPanel(data);
                        authenticate(true);
                    }
                })
                .doOnError(err -> CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                        u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-63748d7883f0f40283c2852a53bad41b", "ScKit-9c6ade42874c0f58"),
                        err.getMessage() != null ? err.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-2bf440a021b5b3c1f0bc98217200964d", "ScKit-9c6ade42874c0f58"), err))
                .subscribe();
    }

    private Runnable mErrorCountRunnable;
    private final Handler mErrorCountHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts the retries scheduled by managerError over the life of the activity. Nothing here
     * resets it.
     */
    private int errorCount = 0;

    /**
     * Schedules authenticate(false) again on the main looper. While errorCount is 0 to 5 the retry
     * waits 5 s and nothing is shown, so the first six failures are silent. From the seventh on,
     * msg is shown through the model and retries follow every 60 s with no end. Removing the
     * previous runnable first keeps only one retry pending.
     */
    private void managerError(String msg) {
        mErrorCountHandler.removeCallbacks(mErrorCountRunnable);
        mErrorCountRunnable = () -> authenticate(false);
        if (errorCount <= 5) {
            mErrorCountHandler.postDelayed(mErrorCountRunnable, 5000);
            errorCount++;
        } else {
            mModel.setStatus(msg);
            mErrorCountHandler.postDelayed(mErrorCountRunnable, 60000);//1 min
        }

    }

    /**
     * Advances one frame per call. Example: position 3, limit 4 gives position 4, and frame 4 is
     * shown if animationImages has more than 4 entries. Since 4 < 15 it reposts itself after 200
     * ms; that call makes the position 5, which is above 4, so it stops. When the limit is 15 or
     * more, no repost happens.
     */
    private void animateProgress() {
        positionAnimationActual++;

        if (positionAnimationActual <= limitAnimationActual) {
            // Indexes past the end of the array are skipped, but the position still counts up.
            if (positionAnimationActual < mModel.animationImages.length)
                runOnUiThread(() -> mBinding.imageView17.setImageResource(mModel.animationImages[positionAnimationActual]));

            animateProgressRunnable = () -> animateProgress();
            if (limitAnimationActual < 15)
                animateProgressHandler.postDelayed(animateProgressRunnable, 200);
        }

    }

    /**
     * Runs at most once. It cancels the pending error retry, animation step and update check
     * before starting MainActivity.
     */
    private void goToMain() {
        if (alreadyGoToMain)
            return;
        alreadyGoToMain = true;

        if (mErrorCountRunnable != null)
            mErrorCountHandler.removeCallbacks(mErrorCountRunnable);

        if (animateProgressRunnable != null)
            animateProgressHandler.removeCallbacks(animateProgressRunnable);

        updateCheckDelayHandler.removeCallbacks(updateCheckDelayRunnable);
        Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and drops this screen, so
        // Back does not return to it. finish() ends this instance as well.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }


    private Runnable retriesRunnable;
    /**
     * Shared by both retry paths in loadData and never reset. At most 51 retries are posted
     * (retries 0 through 50), each 3 s after its trigger.
     */
    private int retries = 0;
    private Handler retriesHandler = new Handler(Looper.getMainLooper());

    /**
     * Signs in to the Xtream server and, on success, loads live, VOD, series and EPG data one
     * after another before leaving the screen.
     */
    private void loadData(String server, String username, String password) {

        String separator = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-890c5dd011821b5d7737591078a7a58f", "ScKit-09ac32d17dcf0e1d");
        // Appends the separator only when it is missing. A retry passes the already normalized url
        // back in, which then stays unchanged.
        final String url = !server.endsWith(separator) ? server + separator : server;

        retriesHandler.removeCallbacks(retriesRunnable);
        // The retry runnable captures the normalized url and the same credentials. The previous
        // runnable was removed just above, so only the latest retry stays scheduled.
        retriesRunnable = () -> {
            loadData(url, username, password);
        };


        mPlayerIptv.setXtreamUrl(url);
        mPlayerIptv.authXtream(username, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(authenticated -> {
                    if (authenticated) {
                        limitAnimationActual = positionAnimationActual + 1;
                        animateProgress();

                        // Each fetch subscribes inside the previous one's doOnComplete, so the
                        // order is fixed: live, VOD, series, EPG. An error at any stage is logged
                        // and goToMain is called, which skips the later stages. A failed EPG load
                        // also goes to main.
                        fetchLiveData()
                                .observeOn(Schedulers.computation())
                                .subscribeOn(Schedulers.computation())
                                .doOnComplete(() -> {
                                    fetchVodData()
                                            .observeOn(Schedulers.computation())
                                            .subscribeOn(Schedulers.computation())
                                            .doOnComplete(() -> {

                                                fetchSeriesData()
                                                        .observeOn(Schedulers.computation())
                                                        .subscribeOn(Schedulers.computation())
                                                        .doOnComplete(() -> {
                                                            fetchEpg()
                                                                    .observeOn(Schedulers.computation())
                                                                    .subscribeOn(Schedulers.computation())
                                                                    .doOnComplete(this::goToMain)
                                                                    .doOnError(e -> {
                                                                        CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                                                                                u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-107d21cac9bb2b8b152fb98706e87b1e", "ScKit-02c275b5107ce104"),
                                                                                e.getMessage() != null ? e.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-0488e14815afe0abcc66914be8f13002", "ScKit-02c275b5107ce104"), e);
                                                                        goToMain();
                                                                    })
                                                                    .subscribe();
                                                        })
                                                        .doOnError(e -> CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                                                                u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-3b63b4871a5ae5686509b83d0fbbbf6b", "ScKit-9c6ade42874c0f58"),
                                                                e.getMessage() != null ? e.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-2bf440a021b5b3c1f0bc98217200964d", "ScKit-9c6ade42874c0f58"), e))
                                                        .doOnError(e -> goToMain())
                                                        .subscribe();
                                            })
                                            .doOnError(e -> CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                                                    u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-3b63b4871a5ae5686509b83d0fbbbf6b", "ScKit-9c6ade42874c0f58"),
                                                    e.getMessage() != null ? e.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-2bf440a021b5b3c1f0bc98217200964d", "ScKit-9c6ade42874c0f58"), e))
                                            .doOnError(e -> goToMain())
                                            .subscribe();
                                })
                                .doOnError(e -> CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                                        u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-3b63b4871a5ae5686509b83d0fbbbf6b", "ScKit-9c6ade42874c0f58"),
                                        e.getMessage() != null ? e.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-2bf440a021b5b3c1f0bc98217200964d", "ScKit-9c6ade42874c0f58"), e))
                                .doOnError(e -> goToMain())
                                .subscribe();
                    } else {
                        // A false answer is retried like an error, 3 s later, while the retries
                        // count allows it. After that, nothing more is scheduled from here.
                        if (retries <= 50) {
                            retriesHandler.postDelayed(retriesRunnable, 3000);
                            retries++;
                        }
                    }
                })
                .doOnError(e -> {
                    if (retries <= 50) {
                        retriesHandler.postDelayed(retriesRunnable, 3000);
                        retries++;
                    }
                    CLog.e(SplashScreenActivity.this, this.getClass().getSimpleName(),
                            u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-4d517301844f66c822351ea9a72b8b631b1ba6cef09b5f56ccf114e2909f60e0", "ScKit-9c6ade42874c0f58"),
                            e.getMessage() != null ? e.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-2bf440a021b5b3c1f0bc98217200964d", "ScKit-9c6ade42874c0f58"), e);
                })
                .subscribe();

    }

    /**
     * Loads live categories and then live streams, turns each stream into two list models and
     * hands them to the two DAOs. The Completable completes only after both DAO calls complete,
     * and any failure is passed to its emitter.
     */
    private Completable fetchLiveData() {
        return Completable.create(emitter -> {
            mPlayerIptv.loadCategories(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-ed49e273739a9a4dedeea6b0cf6e3206", "ScKit-09ac32d17dcf0e1d"))
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .doOnSuccess(categories -> {
                        limitAnimationActual = positionAnimationActual + 1;
                        animateProgress();
                        mPlayerIptv.loadStreams(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-89f4c2d0be2d8d9432a90fee49729acf", "ScKit-02c275b5107ce104"))
                                .observeOn(Schedulers.computation())
                                .subscribeOn(Schedulers.computation())
                                .doOnSuccess(streams -> {
                                    limitAnimationActual = positionAnimationActual + 1;
                                    animateProgress();
                                    List<ItemMainLiveListModel> mainLiveList = new ArrayList<>();
                                    List<ItemChannelListPlayerModel> channelListPlayerModels = new ArrayList<>();

                                    // For each stream, the category is found by matching
                                    // categoryId, and the first match wins.
                                    com.annimon.stream.Stream.of(streams).forEach(streamData -> {
                                        String categoryName = "";
                                        int groupId = 0;
                                        // With no categories, or a null categoryId, the stream
                                        // keeps an empty category name and group 0. That is the
                                        // same group number as the first category.
                                        if (categories.size() > 0 && streamData.getCategoryId() != null) {
                                            Optional<Category> categoryOptional = com.annimon.stream.Stream.of(categories).filter(data -> data.getCategoryId().equals(streamData.getCategoryId())).findFirst();
                                            if (categoryOptional.isPresent()) {
                                                categoryName = categoryOptional.get().categoryName;
                                                // groupId is the position of the matched category in
                                                // the list returned by the server, so it depends on
                                                // that list's order.
                                                groupId = categories.indexOf(categoryOptional.get());

                                            }
                                        }

                                        ItemMainLiveListModel mainLiveListModel = new ItemMainLiveListModel(streamData.getStreamId(), streamData.getNum(), streamData.getStreamIcon(), streamData.getName(), streamData.getStreamUrl(SplashScreenActivity.this), streamData.getEpgChannelId(), categoryName);
                                        mainLiveList.add(mainLiveListModel);

                                        // The favourite flag is read from mChannelListPlayerDao by
                                        // stream name, so a stream marked earlier stays marked as
                                        // long as its name is unchanged.
                                        ItemChannelListPlayerModel channelListPlayerModel = new ItemChannelListPlayerModel(streamData.getStreamId(), streamData.getTvArchiveDuration(), false, streamData.getNum(), streamData.getStreamIcon(), streamData.getStreamUrl(SplashScreenActivity.this), streamData.getName(), null, streamData.getEpgChannelId(), categoryName, groupId, mChannelListPlayerDao.isFavorite(streamData.getName()) > 0);
                                        channelListPlayerModels.add(channelListPlayerModel);
                                    });


                                    // The main live list is written first. The channel list is
                                    // written only after that completes, and the emitter completes
                                    // only after the second write.
                                    mMainLiveListDao.renoveData(mainLiveList)
                                            .observeOn(Schedulers.computation())
                                            .subscribeOn(Schedulers.computation())
                                            .doOnComplete(() -> {
                                                mChannelListPlayerDao.renoveData(channelListPlayerModels)
                                                        .observeOn(Schedulers.computation())
                                                        .subscribeOn(Schedulers.computation())
                                                        .doOnComplete(emitter::onComplete)
                                                        .doOnError(emitter::onError)
                                                        .doOnError(err -> CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                                                                u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-3b63b4871a5ae5686509b83d0fbbbf6b", "ScKit-9c6ade42874c0f58"),
                                                                err.getMessage() != null ? err.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-2bf440a021b5b3c1f0bc98217200964d", "ScKit-9c6ade42874c0f58"), err))
                                                        .subscribe();
                                            })
                                            .doOnError(emitter::onError)
                                            .doOnError(err -> CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                                                    u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-3b63b4871a5ae5686509b83d0fbbbf6b", "ScKit-9c6ade42874c0f58"),
                                                    err.getMessage() != null ? err.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-2bf440a021b5b3c1f0bc98217200964d", "ScKit-9c6ade42874c0f58"), err))
                                            .subscribe();


                                })
                                .doOnError(emitter::onError)
                                .doOnError(e -> CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                                        u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-5deb761e70cfb6cf7fb3b020cbb06d42", "ScKit-02c275b5107ce104"),
                                        e.getMessage() != null ? e.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-0488e14815afe0abcc66914be8f13002", "ScKit-02c275b5107ce104"), e))
                                .subscribe();
                    })
                    .doOnError(emitter::onError)
                    .doOnError(e -> CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                            u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-5deb761e70cfb6cf7fb3b020cbb06d42", "ScKit-02c275b5107ce104"),
                            e.getMessage() != null ? e.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-0488e14815afe0abcc66914be8f13002", "ScKit-02c275b5107ce104"), e))
                    .subscribe();
        });
    }

    /**
     * Loads VOD categories and streams. Besides advancing the animation, it saves the name of one
     * randomly picked stream into the default SharedPreferences.
     */
    private Completable fetchVodData() {
        return Completable.create(emitter -> {

            mPlayerIptv.loadCategories(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-d7c56b50bf01e8684b999ae7a52aa851", "ScKit-9c6ade42874c0f58"))
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .doOnSuccess(categories -> {
                        limitAnimationActual = positionAnimationActual + 1;
                        animateProgress();

                        mPlayerIptv.loadStreams(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-c57bf4651335561c151875b74bfd05ac", "ScKit-02c275b5107ce104"))
                                .observeOn(Schedulers.computation())
                                .subscribeOn(Schedulers.computation())
                                .doOnSuccess(streams -> {
                                    // An empty list stores nothing and leaves any earlier saved
                                    // name in place. nextInt(size) gives an index from 0 to size -
                                    // 1, e.g. 0 to 9 for ten streams. apply() writes
                                    // asynchronously.
                                    if (!streams.isEmpty()) {
                                        Stream stream = streams.get(new Random().nextInt(streams.size()));
                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                                        editor.putString(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-8b51c277f8e6f301102aa83ea1242f7444a3ca1776363bc246a4e2e05a3de6d2", "ScKit-02c275b5107ce104"), stream.getName());
                                        editor.apply();
                                    }
                                    limitAnimationActual = positionAnimationActual + 1;
                                    animateProgress();
                                    emitter.onComplete();
                                })
                                .doOnError(emitter::onError)
                                .doOnError(e -> CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                                        u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-5deb761e70cfb6cf7fb3b020cbb06d42", "ScKit-02c275b5107ce104"),
                                        e.getMessage() != null ? e.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-0488e14815afe0abcc66914be8f13002", "ScKit-02c275b5107ce104"), e))
                                .subscribe();
                    })
                    .doOnError(emitter::onError)
                    .doOnError(e -> CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                            u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-5deb761e70cfb6cf7fb3b020cbb06d42", "ScKit-02c275b5107ce104"),
                            e.getMessage() != null ? e.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-0488e14815afe0abcc66914be8f13002", "ScKit-02c275b5107ce104"), e))
                    .subscribe();
        });
    }

    /**
     * Loads series categories and streams only to drive two progress steps. It completes as soon
     * as the streams arrive.
     */
    private Completable fetchSeriesData() {
        return Completable.create(emitter -> {
            mPlayerIptv.loadCategories(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-c5746af717eb2b2e5d56f93e3dd27265", "ScKit-09ac32d17dcf0e1d"))
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .doOnSuccess(categories -> {
                        limitAnimationActual = positionAnimationActual + 1;
                        animateProgress();

                        mPlayerIptv.loadStreams(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-0315e95c1d078ed90f28df9d80d8fb73", "ScKit-02c275b5107ce104"))
                                .observeOn(Schedulers.computation())
                                .subscribeOn(Schedulers.computation())
                                .doOnSuccess(streams -> {
                                    limitAnimationActual = positionAnimationActual + 1;
                                    animateProgress();

                                    emitter.onComplete();
                                })
                                .doOnError(emitter::onError)
                                .doOnError(e -> CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                                        u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-5deb761e70cfb6cf7fb3b020cbb06d42", "ScKit-02c275b5107ce104"),
                                        e.getMessage() != null ? e.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-0488e14815afe0abcc66914be8f13002", "ScKit-02c275b5107ce104"), e))
                                .subscribe();
                    })
                    .doOnError(emitter::onError)
                    .doOnError(e -> CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                            u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-5deb761e70cfb6cf7fb3b020cbb06d42", "ScKit-02c275b5107ce104"),
                            e.getMessage() != null ? e.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-0488e14815afe0abcc66914be8f13002", "ScKit-02c275b5107ce104"), e))
                    .subscribe();
        });
    }

    private Completable fetchEpg() {
        return Completable.create(emitter -> {

            mPlayerIptv.getEpg()
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .doOnSuccess(s -> {
                        // Setting the limit to 16 shows the next frame. Since 16 is not below 15,
                        // animateProgress then stops reposting.
                        limitAnimationActual = 16;
                        animateProgress();
                        emitter.onComplete();
                    })
                    .doOnError(e -> {
                        // The error is passed to the emitter before it is logged. loadData's
                        // handler for this stage then calls goToMain.
                        emitter.onError(e);
                        CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                                u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-f0f4d2e9083644fb42577d760a733225", "ScKit-02c275b5107ce104"),
                                e.getMessage() != null ? e.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-0488e14815afe0abcc66914be8f13002", "ScKit-02c275b5107ce104"), e);
                    })
                    .subscribe();
        });
    }

    ///Update TV App by APK
    Dialog dialogUpdate;

    /**
     * Asks the update endpoint for the latest version. When versionChecker reports it as newer, it
     * opens the update dialog with the download URL. Results arrive on the main thread, where the
     * dialog is built.
     */
    private void checkUpdate() {
        ApiManager.getInstanceSeven(SplashScreenActivity.this)
                .update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(data -> {
                    if (versionChecker(data.getLatestVersion())) {
                        showUpdateDialog(data.getUpdateURL());
                    }
                })
                .doOnError(err -> CLog.e(SplashScreenActivity.this.getClass().getSimpleName(),
                        u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-70ce9a17932010af61f554b2d84695f3", "ScKit-09ac32d17dcf0e1d"),
                        err.getMessage() != null ? err.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-9487397c7009b5cfcd93036751d3a1ab", "ScKit-09ac32d17dcf0e1d"), err))
                .subscribe();
    }

    /**
     * Splits the built-in version and versionNameOnline on the same separator string, taken
     * literally through Pattern.quote, and compares them segment by segment. Missing segments
     * count as 0, each pair is parsed as a double, and the first unequal pair decides. Example
     * with separator s: current 1s2 and online 1s2s1 give 1=1, 2=2, 0<1, so the result is true.
     * Equal versions give false.
     */
    private boolean versionChecker(String versionNameOnline) {
        String currentVersion = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-d031e5dc05f5d2f5f0fd7080e5c9852e", "ScKit-09ac32d17dcf0e1d");
        String key = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-d50b83cdd78744fd2596b0833088cb4f", "ScKit-09ac32d17dcf0e1d");
        String versionNameCurrentPure, versionNameOnlinePure;
        String[] versionNamesCurrent = currentVersion.split(Pattern.quote(key));
        String[] versionNamesOnline = versionNameOnline.split(Pattern.quote(key));
        for (int i = 0; i < Math.max(versionNamesCurrent.length, versionNamesOnline.length); i++) {
            versionNameCurrentPure = i < versionNamesCurrent.length ? versionNamesCurrent[i] : "0";
            versionNameOnlinePure = i < versionNamesOnline.length ? versionNamesOnline[i] : "0";

            // A segment that is not a number makes parseDouble throw NumberFormatException. Inside
            // doOnSuccess this becomes an error of the update stream and is logged.
            double currentVerPure = Double.parseDouble(versionNameCurrentPure);
            double onlineVerPure = Double.parseDouble(versionNameOnlinePure);

            if (currentVerPure != onlineVerPure) return currentVerPure < onlineVerPure;
        }
        return false;
    }

    /**
     * Does nothing while an update dialog is already showing, so repeated checks cannot stack
     * dialogs.
     */
    private void showUpdateDialog(String apkUrl) {
        if (dialogUpdate != null && dialogUpdate.isShowing())
            return;

        dialogUpdate = new Dialog(SplashScreenActivity.this);
        // The transparent window background lets the inflated layout draw its own background.
        dialogUpdate.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DialogUpdateBinding binding = DataBindingUtil.inflate(LayoutInflater.from(SplashScreenActivity.this), R.layout.dialog_update, null, false);
        DialogUpdateModel dialogUpdateModel = new DialogUpdateModel();
        dialogUpdateModel.setListener(new DialogUpdateModel.DialogUpdateListener() {
            @Override
            public void doUpdate() {
                // Asks for WRITE_EXTERNAL_STORAGE through Dexter before downloading the APK from
                // apkUrl with DownloadApk. A denial shows an alert and leaves the update dialog
                // open.
                Dexter.withContext(SplashScreenActivity.this).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        DownloadApk downloadApk = new DownloadApk(SplashScreenActivity.this);
                        downloadApk.startDownloadingApk(apkUrl);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        new AlertDialog.Builder(SplashScreenActivity.this)
                                .setTitle(R.string.unable_update)
                                .setMessage(R.string.need_permission_to_update)
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        // Goes straight on to the system prompt without showing a rationale.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            }

            @Override
            public void dismiss() {
                dialogUpdate.dismiss();
            }
        });
        binding.setModel(dialogUpdateModel);

        dialogUpdate.setContentView(binding.getRoot());
        // Skips showing the dialog when the activity is already finishing, so no dialog is
        // attached to a window that is going away.
        if (!SplashScreenActivity.this.isFinishing())
            dialogUpdate.show();
    }

    /**
     * Declared native, so the call links to an implementation in a loaded native library, such as
     * the one loaded in the static block.
     */
    private native String G();

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown
        // unchanged. Callers write throw rethrow(t) so the compiler sees control end there; the
        // method itself never returns.
        throw (T) thrown;
    }

}
