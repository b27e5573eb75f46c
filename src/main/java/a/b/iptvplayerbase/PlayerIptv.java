/*
 * Acts as the single entry point through which a player UI reaches an Xtream-style IPTV backend,
 * its XMLTV guide, a middleware panel and a local Room database. Network results from the IApi
 * calls are tagged or converted and written into the stream, series, category and EPG tables
 * through the DAOs taken in the constructor. They are then handed back as RxJava Singles, which
 * are completed from inside nested subscriptions. Read methods mostly query the DAOs and filter in
 * memory with Lightweight-Stream-API, applying the adult, kids and soap checks from ParentalUtils.
 * Credentials, the API url and the panel url sit AES-encrypted in a private SharedPreferences
 * file, reached through the static accessors at the bottom. setXtreamUrl or authXtream must run
 * before any method that uses the api field without a null check, such as loadCategories,
 * loadStreams and getSeries(String).
 */
package a.b.iptvplayerbase;

import a.b.iptvplayerbase.Data.ApiManager;
import a.b.iptvplayerbase.Data.BaseDatabase;
import a.b.iptvplayerbase.Data.CategoryDaoAccess;
import a.b.iptvplayerbase.Data.EpgDbDaoAccess;
import a.b.iptvplayerbase.Data.FavoritosDaoAccess;
import a.b.iptvplayerbase.Data.IApi;
import a.b.iptvplayerbase.Data.IMiTvApi;
import a.b.iptvplayerbase.Data.ISevenApi;
import a.b.iptvplayerbase.Data.SeriesDaoAccess;
import a.b.iptvplayerbase.Data.StreamDaoAccess;
import a.b.iptvplayerbase.Model.EpgDb;
import a.b.iptvplayerbase.Model.Favoritos;
import a.b.iptvplayerbase.Model.f7.AuthenticationMiddleware;
import a.b.iptvplayerbase.Model.mitv.Guide;
import a.b.iptvplayerbase.Model.xmltv.Programme;
import a.b.iptvplayerbase.Model.xtream.Authentication;
import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Info;
import a.b.iptvplayerbase.Model.xtream.UserInfo;
import a.b.iptvplayerbase.Model.xtream.series.Series;
import a.b.iptvplayerbase.Model.xtream.seriesInfo.Season;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.Utils.Convertors;
import a.b.iptvplayerbase.Utils.DatabaseUtils;
import a.b.iptvplayerbase.Utils.NetworkUtils;
import a.b.iptvplayerbase.Utils.ParentalUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import androidx.room.EmptyResultSetException;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.github.mervick.aes_everywhere.legacy.Aes256;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ufe76u2071uff9eu2cau2cau5d9.u1d54uff9eufe73u2c8u1d35u2071.ufe76u2c6u2bdu2c8u2cbufe73.u674u2bbu2bbu2c9u2ceu2c6.u2ceu1d4eu2c9u2ca.u2071u2c6u674ufe73u2bfu2cf.u2cbufe73u2cau2bcu2bdu1d54;

/**
 * Keeps the Context passed to the constructor for its whole life. The status branch of authXtream
 * casts that context to Activity, so instances that reach that branch must be built from an
 * Activity.
 */
public class PlayerIptv {

    /**
     * Filter codes read by filterCategories. CATEGORIES_ALL matches no case of its switch, so with
     * it only the adult filter can remove categories.
     */
    public static final int CATEGORIES_ALL = 100;
    public static final int CATEGORIES_KIDS = 101;
    public static final int CATEGORIES_SOAP = 102;
    public static final int CATEGORIES_EXCLUDE_KIDS_SOAP = 103;
    
    /**
     * These five public values are computed once, when the class is initialized, by the imported
     * helper with fixed arguments. They are not final, so any code in the process can reassign
     * them for every instance.
     */
    public static String TMDB_API_URL = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-97cdc948f8ed60d71f4601e168c946e01325f0a77a1139d00b20a9b10d2c5829", "ScKit-76d0883b1a6ceee6");
    public static String TMDB_API_KEY = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-25a24z25a4578i3x83i3z069ww69h5z2h013201bd5u246jz7844659dvenh2dgt99n4n3tm2i3v76dl08mqbo38e53m435b", "ScKit-76d0883b1a6ceee6");
    public static String TAG = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-8eb34587d02be6dc3c826b8a2827799f", "ScKit-76d0883b1a6ceee6");
    public static String EXTENCAO_STREAM = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-02d4c3a286d8098341a8b42e5bf7f933", "ScKit-76d0883b1a6ceee6");
    public static String CURRENT_LANGUAGE = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-9d4562f111ebc33fcf73a58418cfc6d6", "ScKit-76d0883b1a6ceee6");
    /**
     * This field holds the app's default preferences, while the static accessors below use a
     * separately named private file. clearUserData touches both, and getCategories reads its adult
     * flag from this one.
     */
    private SharedPreferences sharedPreferences;
    private StreamDaoAccess mStreamDaoAccess;
    private SeriesDaoAccess mSeriesDaoAccess;
    private EpgDbDaoAccess mEpgDbDaoAccess;
    private FavoritosDaoAccess mFavoritosDaoAccess;
    private CategoryDaoAccess mCategoriasDaoAccess;
    private Context context;
    /**
     * In-memory EPG cache shared by getEpg, getAllEpg(boolean) and, through it, every getAllEpg
     * overload. While it holds at least one entry, non-forced reads return it without touching the
     * database, so it must be replaced whenever the stored guide changes.
     */
    private List<EpgDb> mEpg;
    /**
     * Stays null until setXtreamUrl, authXtream, getInfoVod or getSeriesInfo assigns it. On the
     * pastebin path of setXtreamUrl it is assigned later, on an OkHttp thread, so reads right
     * after that call may still see the old value.
     */
    private IApi api;
    private ISevenApi mSevenApi;
    private IMiTvApi miTvApi;
    int tentativasDePopulacaodeEpg = 0;
    /**
     * Counts lock retries in streamWatched across all calls on this instance. It only goes up here
     * and is public, so a caller can reset it. Once it reaches 5, the next locked write fails at
     * once instead of being retried.
     */
    public int tentativasMarcarStreamAssistido = 0;

    static {
        // Loads a native library whose name comes from the imported helper, which the native
        // method V needs. If loading throws UnsatisfiedLinkError, the class cannot initialize and
        // no PlayerIptv can be built.
        System.loadLibrary(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-308351ce1efc0dfeddbff801b9b33313", "ScKit-76d0883b1a6ceee6"));
    }

    /**
     * Sets up everything except api, which needs a stored url and is created by setXtreamUrl or
     * lazily by the methods that check for null.
     */
    public PlayerIptv(Context context) {
        this.context = context;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.miTvApi = ApiManager.getMiTvInstance(context);
        mSevenApi = ApiManager.getInstanceSeven(context);

        // All five DAO fields come from the one BaseDatabase that DatabaseUtils returns, so the
        // writes made by different methods share a single database.
        BaseDatabase db = DatabaseUtils.obterBancoDeDados(context);
        mStreamDaoAccess = db.streamDaoAccess();
        mSeriesDaoAccess = db.seriesDaoAccess();
        mEpgDbDaoAccess = db.epgDaoAccess();
        mFavoritosDaoAccess = db.favoritosDaoAccess();
        mCategoriasDaoAccess = db.categoryDaoAccess();

        // RxJavaPlugins.setErrorHandler is process-wide. Errors that cannot be delivered, such as
        // an onError after an emitter has already succeeded, are logged here instead of crashing
        // the app. Many chains below can signal an emitter twice, and those second signals land
        // here. Each new instance replaces the handler, which captures that instance's context.
        RxJavaPlugins.setErrorHandler(s -> CLog.e(context, getClass().getSimpleName(),
                                                  u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-61da67e07eac052d0ebca85acd343246", "ScKit-320b780605b751f5"),
                                                  s.getMessage() != null ? s.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-72e9e9dd8cf92c4bb33b73daa4c2409c", "ScKit-320b780605b751f5"), s));
    }

    /**
     * Persists the analytics opt-in in the default preferences. authXtream reads a flag built from
     * identical helper arguments before it tags Crashlytics with the username.
     */
    public void enableFirebase(boolean enabled) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-3a801b643f8a1ebd8b8a1dcf94bcf732", "ScKit-5829e8c18e28a2c4"), enabled);
        editor.apply();
    }

    /**
     * Fetches categories of one type from the API, stores them, and emits the list. The three
     * accepted type strings pick the series, live or VOD endpoint. Any other string leaves all
     * null, nothing is subscribed, and the returned Single never signals.
     */
    public Single<List<Category>> loadCategories(String type) {
        return Single.create(emitter ->
        {
            Single<? extends List<Category>> all = null;
            if (type.equals(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-285aba675a59446c0e082f9ab676a9fd", "ScKit-320b780605b751f5"))) {
                all = api.getSeriesCategories();
            }
            else if (type.equals(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-588b65c0b37d43f841d435a998469459", "ScKit-320b780605b751f5"))) {
                all = api.getLiveCategories();
            }
            else if (type.equals(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-ebfff5640200171f43f8923664cb38c5", "ScKit-320b780605b751f5"))) {
                all = api.getVodCategories();
            }
            // The network call and its callbacks run on the computation scheduler, so the category
            // stamping and the DAO call below never run on the caller's thread.
            if (all != null) all.observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                                .doOnSuccess(categories ->
                                             {
                                                 // An empty response short-circuits with a fresh
                                                 // empty list and skips the DAO. Rows already stored
                                                 // for this type are therefore left as they were.
                                                 if (categories.size() == 0) {
                                                     emitter.onSuccess(new ArrayList<>());
                                                     return;
                                                 }

                                                 // Stamps every category with the requested type so
                                                 // that obterCategoriasPorTipo can later select by
                                                 // it. map changes and returns the same instances, so
                                                 // the categories emitted at completion carry the
                                                 // type as well.
                                                 List<Category> typedCategories = Stream.of(categories).map(category -> {
                                                     category.setCategoryType(type);
                                                     return category;
                                                 }).toList();
                                                 // Success is emitted only after the DAO Completable
                                                 // finishes. A caller that chains getCategories on
                                                 // success therefore queries after the write has
                                                 // ended. A DAO error is passed to the emitter
                                                 // instead.
                                                 mCategoriasDaoAccess.atualizarDados(type, typedCategories)
                                                                     .observeOn(Schedulers.io())
                                                                     .subscribeOn(Schedulers.io())
                                                                     .doOnComplete(() -> {
                                                                         emitter.onSuccess(categories);
                                                                     }).
                                                                     doOnError(emitter::onError).subscribe();
                                             })
                                .doOnError(s ->
                                           {
                                               // A network failure reaches the caller first and is
                                               // then logged through CLog with this instance's
                                               // context.
                                               emitter.onError(s);
                                               CLog.e(context, getClass().getSimpleName(),
                                                      u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-2a60221a2f29f889ee5cbd84cacdbc4b6d903062b75135466e972dfd2d2e7dca", "ScKit-e0797c007143f972"),
                                                      s.getMessage(), s);
                                           }).subscribe();

        });
    }

    /**
     * Downloads streams of one type and writes them to the stream table before emitting. Series
     * take a longer path that also refreshes the series table. Live and VOD are stored directly.
     * Any other type never signals.
     */
    public Single<List<a.b.iptvplayerbase.Model.xtream.Stream>> loadStreams(String type) {
        return Single.create(emitter ->
        {
            if (type.equals(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-285aba675a59446c0e082f9ab676a9fd", "ScKit-320b780605b751f5"))) {
                api.getSeries().observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                   .doOnSuccess(series ->
                                {
                                    // Each Series becomes a Stream row through toStream, and its
                                    // adult flag is set from the name through ParentalUtils. The
                                    // series rows then sit in the stream table next to live and
                                    // VOD rows.
                                    ArrayList<a.b.iptvplayerbase.Model.xtream.Stream> streamsFromSeries = Stream.of(series).map(serie ->
                                     {
                                         a.b.iptvplayerbase.Model.xtream.Stream stream = serie.toStream();
                                         stream.setAdult(ParentalUtils.hasAdultTerms(stream.getName()));
                                         return stream;
                                     }).collect(Collectors.toCollection(ArrayList::new));


                                    // Series-derived rows are written under a constant type string
                                    // rather than the type argument. Readers that ask for series
                                    // streams by type must therefore use that same constant.
                                    mStreamDaoAccess.atualizarDados(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-13cf22a73e45142236f080aeb9976177", "ScKit-e0797c007143f972"), streamsFromSeries)
                                       .observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                                       .doOnComplete(() ->
                                                     {
                                                         // The steps run strictly in sequence: stream rows,
                                                         // then clear the series table, then addAll the raw
                                                         // series, then emit. If the clear fails, the error
                                                         // is emitted and addAll never runs, so the stream
                                                         // table is already updated while the series table is
                                                         // not.
                                                         mSeriesDaoAccess.clear()
                                                                       .observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                                                                       .doOnComplete(() ->
                                                                                     {
                                                                                         mSeriesDaoAccess.addAll(series)
                                                                                                    .observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                                                                                                    .doOnComplete(() -> emitter.onSuccess(streamsFromSeries))
                                                                                                    .doOnError(throwable ->
                                                                                                               {
                                                                                                                   emitter.onError(throwable);
                                                                                                                   CLog.e(context, getClass().getSimpleName(),
                                                                                                                          u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-2f618f74af0ffe71bc585521a8fdaaca040aefaa0edfd5c5f042f7ec3c6ff898", "ScKit-320b780605b751f5"),
                                                                                                                          throwable.getMessage() != null ? throwable.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-ec739d9d3e953b17e02576ef6929f70c", "ScKit-320b780605b751f5"), throwable);
                                                                                                               })
                                                                                                    .subscribe();
                                                                                     }).doOnError(throwable ->
                                                                                                  {
                                                                                                      emitter.onError(throwable);
                                                                                                      CLog.e(context, getClass().getSimpleName(),
                                                                                                             u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-2f618f74af0ffe71bc585521a8fdaaca040aefaa0edfd5c5f042f7ec3c6ff898", "ScKit-320b780605b751f5"),
                                                                                                             throwable.getMessage() != null ? throwable.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-ec739d9d3e953b17e02576ef6929f70c", "ScKit-320b780605b751f5"), throwable);
                                                                                                  }).subscribe();
                                                     }).doOnError(throwable ->
                                                                  {
                                                                      emitter.onError(throwable);
                                                                      CLog.e(context, getClass().getSimpleName(),
                                                                             u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-2a60221a2f29f889ee5cbd84cacdbc4b6d903062b75135466e972dfd2d2e7dca", "ScKit-e0797c007143f972"),
                                                                             throwable.getMessage(), throwable);
                                                                  }).subscribe();
                                })
                   .doOnError(s ->
                              {
                                  emitter.onError(s);
                                  CLog.e(context, getClass().getSimpleName(),
                                         u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-2a60221a2f29f889ee5cbd84cacdbc4b6d903062b75135466e972dfd2d2e7dca", "ScKit-e0797c007143f972"),
                                         s.getMessage(), s);
                              }).subscribe();
            }
            else {
                Single<? extends List<a.b.iptvplayerbase.Model.xtream.Stream>> all = null;
                if (type.equals(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-588b65c0b37d43f841d435a998469459", "ScKit-320b780605b751f5"))) {
                    all = api.getLiveStreams();
                }
                else if (type.equals(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-ebfff5640200171f43f8923664cb38c5", "ScKit-320b780605b751f5"))) {
                    all = api.getVodStreams();
                }
                // Live and VOD share this branch. The response is stored under the same type
                // string the caller passed, which is the key getStreams(type) later reads with.
                if (all != null) all.observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                                    .doOnSuccess(streams ->
                                                 {
                                                     // This uses subscribe with both callbacks, so a DAO
                                                     // failure reaches the caller instead of going to the
                                                     // global handler.
                                                     mStreamDaoAccess.atualizarDados(type, streams)
                                                         .observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(() -> emitter.onSuccess(streams), emitter::onError);
                                                 })
                                    .doOnError(s ->
                                               {
                                                   emitter.onError(s);
                                                   CLog.e(context, getClass().getSimpleName(),
                                                          u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-6112005a3fb5b96e2233292201b100cd", "ScKit-461c1dcccce2b92d"),
                                                          s.getMessage(), s);
                                               }).subscribe();
            }
        });
    }

    /**
     * Downloads the full XMLTV guide, converts every Programme to EpgDb, replaces the cache, and
     * emits the cache once the EPG DAO reports success.
     */
    public Single<List<EpgDb>> getEpg() {
        return Single.create(emitter -> {
            ApiManager.getInstanceXml(context).getEpg()
                      .observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                      .doOnSuccess(xmlTv -> {
                          // A null document or an empty programme list is treated as an error,
                          // unlike loadEpg, which emits an empty list in the same case.
                          if (xmlTv == null || xmlTv.getProgrammes() == null || xmlTv.getProgrammes().size() <= 0) {
                              emitter.onError(new Exception(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-e33327daee4765a9649622dec3c73b93", "ScKit-e0797c007143f972")));
                              return;
                          }

                          ArrayList<EpgDb> epgs = Stream.of(xmlTv.getProgrammes())
                                                        .map(Programme::transformarEmEpgListing)
                                                        .collect(Collectors.toCollection(ArrayList::new));
                          // The cache is replaced before the database write. If that write then
                          // fails, the caller gets the error, but later getAllEpg calls are
                          // already served from the new list.
                          mEpg = epgs;
                          mEpgDbDaoAccess.atualizarDados(context, epgs)
                                         .subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                                         .doOnSuccess(aBoolean -> {
                                             CLog.d(getClass().getSimpleName(),
                                                    u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-1739425c43ead05bcfed41aac68cc86a", "ScKit-e0797c007143f972"),
                                                    u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-801a710d03aab31456c73287cf303ad7", "ScKit-e0797c007143f972") + aBoolean);
                                             emitter.onSuccess(mEpg);
                                         }).doOnError(throwable -> {
                              CLog.d(getClass().getSimpleName(),
                                     u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-1739425c43ead05bcfed41aac68cc86a", "ScKit-e0797c007143f972"),
                                     u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-451d9af2b146d8887e4850e2de6a3b88ed157161ce3bfeb751e8938c2b0eaa08", "ScKit-e0797c007143f972"));
                              emitter.onError(throwable);
                          }).subscribe();
                      })
                      .doOnError(throwable ->
                        {
                            emitter.onError(throwable);
                            CLog.e(context, getClass().getSimpleName(),
                                   u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-1739425c43ead05bcfed41aac68cc86a", "ScKit-e0797c007143f972"),
                                   u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-50747475ac51b03cd7d92cb8dc9114797c2918471740bf40273a9e547c558f3f", "ScKit-e0797c007143f972"), throwable);
                        })
                      .subscribe();
        });
    }

    /**
     * A url containing the marker string is fetched, and its response body becomes the real API
     * url. Any other url is encrypted into preferences, and api is rebuilt from it immediately.
     * The marker path returns before api changes.
     */
    public void setXtreamUrl(String url) {
        if (url.contains(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-2f2d2dbf7c26c2a374efcfbe4f7a98bf", "ScKit-461c1dcccce2b92d"))) getUrlFromPasteBin(url);
        else {
            setApiUrl(context, url);
            this.api = ApiManager.getInstance(context);
        }
    }

    // The response body of the given address is the actual API url
    private void getUrlFromPasteBin(String url) {
        // enqueue runs the request on OkHttp's thread. The empty onFailure leaves api and the
        // stored url as they were, so a network failure shows only as a missing update.
        new OkHttpClient().newCall(
                new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body string is stored exactly as received, whatever the HTTP status, and api
                // is rebuilt from it. Any surrounding whitespace in the body becomes part of the
                // url.
                setApiUrl(context, response.body().string());
                api = ApiManager.getInstance(context);
            }
        });
    }

    /**
     * Delegates to the static setter with the constructor's context, so the panel url goes into
     * the same encrypted file that getSevenPanel reads.
     */
    public void setSevenPanel(String url) {
        setSevenPanel(context, url);
    }

    /**
     * Both arguments are null, so the stored, decrypted credentials are used.
     */
    public Single<Boolean> authXtream() {
        return authXtream(null, null);
    }

    /**
     * Authenticates and turns the outcome into true or false. Network errors become false rather
     * than an error, so callers only branch on the boolean. A true result also saves the
     * credentials and the expiration date returned by the server.
     */
    public Single<Boolean> authXtream(String username, String password) {
        if (this.api == null) this.api = ApiManager.getInstance(context);
        // Null arguments fall back to the stored credentials. The check is per argument, so a
        // username passed with a null password pairs it with the stored password.
        if (username == null) username = getUsername(context);
        if (password == null) password = getPassword(context);
        final String finalUsername = username;
        final String finalPassword = password;

        // The Crashlytics key is set only when the opt-in flag in the default preferences is true,
        // and it is set before anything subscribes to the returned Single.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-3a801b643f8a1ebd8b8a1dcf94bcf732", "ScKit-5829e8c18e28a2c4"), false))
            FirebaseCrashlytics.getInstance().setCustomKey(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-1a498a6540382a819e7032f9c7c6ff7e", "ScKit-5829e8c18e28a2c4"), finalUsername);

        return Single.create(emitter -> {
            if (finalUsername == null || finalPassword == null) emitter.onSuccess(false);

            // Error handling is placed before success handling, but each callback sees only its
            // own signal. The first onSuccess given to the emitter decides the result, and later
            // signals are dropped.
            api.authentication(finalUsername, finalPassword)
               .subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
               .doOnError(throwable ->
                 {
                     if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-05f741bfa18ce97b59469cf2818efe5d", "ScKit-e0797c007143f972"), false))
                         FirebaseCrashlytics.getInstance().recordException(throwable);
                     emitter.onSuccess(false);
                 })
               .doOnSuccess(authentication -> {
                   // An account still being created gives false.
                   if (authentication.isAccInCreation()) {
                       emitter.onSuccess(false);
                   }
                   if (authentication != null && authentication.getUserInfo() != null) {

                       // Only an auth value of exactly 1 goes on to the status check. Any other
                       // value, or a missing userInfo, gives false.
                       if (authentication.getUserInfo().getAuth() == 1) {
                           String crashlyticsPref = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-05f741bfa18ce97b59469cf2818efe5d", "ScKit-e0797c007143f972");
                           // The status must equal one fixed string. On a mismatch, false is
                           // emitted only while the Activity is not finishing, and the username is
                           // optionally reported to Crashlytics with a suffix.
                           if (!authentication.getUserInfo().getStatus().equals(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-930cc248450117b38d58c844854fda24", "ScKit-e0797c007143f972"))) {

                               if (!((Activity) context).isFinishing()) emitter.onSuccess(false);

                               if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(crashlyticsPref, false))
                                   FirebaseCrashlytics.getInstance().recordException(new Exception(finalUsername + u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-ac2964a4dd46226a2f9d8cb931910c8b", "ScKit-e0797c007143f972")));

                           }
                           else if (authentication.getUserInfo().getAuth() == 1) {
                               // Saves the username and password that the server returned, not the
                               // arguments, so the stored values are those the server reports.
                               saveUserData(authentication);
                               setExpirationDate(context, authentication.getUserInfo().getExpDate());
                               emitter.onSuccess(true);
                           }
                           else {
                               emitter.onSuccess(false);
                               if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(crashlyticsPref, false))
                                   FirebaseCrashlytics.getInstance().recordException(new Exception(authentication.toString()));

                           }
                       }
                       else emitter.onSuccess(false);
                   }
               })
               .subscribe();
        });
    }

    /**
     * Logs the device in to the middleware panel. It builds a time-stamped device signature,
     * encrypts it and posts it through loginMac, and passes the AuthenticationMiddleware response
     * straight through. mSevenApi is fetched again on every call, so a panel url changed through
     * setSevenPanel takes effect here.
     */
    public Single<AuthenticationMiddleware> authenticateMiddleware() {
        return Single.create(emitter -> {
            mSevenApi = ApiManager.getInstanceSeven(context);

            String androidId = Settings.Secure.getString(context.getContentResolver(), u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-796512a1a4caf2ef8042252f61e6c35e", "ScKit-5829e8c18e28a2c4"));

            // The current epoch milliseconds go into the signature, so the encrypted payload
            // differs on every call even for the same device.
            Date date = Calendar.getInstance().getTime();
            long milliseconds = date.getTime();

            // Device signature (timestamp, MAC addresses, Android id), sent AES encrypted
            String signature = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-d33ad379db7dffc78b298223df55cb1d90245ec1d55eac45c60b3bb069a2b54394780770a9c71324dff64b6b3e39e03ee88bc121ba11617ca6e7bb422325e322c53235c90837e0915669f63d723b5014", "ScKit-5829e8c18e28a2c4") + milliseconds
                               + u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-16b7d5cd02ea93e5b324a95dd696b229", "ScKit-5829e8c18e28a2c4") + NetworkUtils.getMacWifi(context).toLowerCase()
                               + u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-2d9bfe6556cc1a63509e8af443b5adb0", "ScKit-5829e8c18e28a2c4") + NetworkUtils.getMacEthernet(context).toLowerCase()
                               + u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-13e012ca0f1e4318dfb26b4f2e13178b", "ScKit-5829e8c18e28a2c4") + androidId
                               + u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-f7ee848df6b211d45f11d5ed93228cf2", "ScKit-5829e8c18e28a2c4");

            // If encryption throws, the exception is only logged, and the returned Single never
            // signals. The same holds when mSevenApi is null. Callers that need a timeout must add
            // one.
            try {
                Map<String, String> pr = new HashMap<>();
                // The form sent holds a single entry whose value is the Aes256 ciphertext of the
                // signature.
                String encrypted = Aes256.encrypt(signature, u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-f7dd9a46c9e0d446bc94d0082fc947d55e44adfdcad4e863e51d01d01cfe209ce7e778f00dc939bb728af76d8318f798", "ScKit-2c87020382cfca85"));
                pr.put(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-7fbc5e0dc1a4a4a071bc2a5c707947bf", "ScKit-2c87020382cfca85"), encrypted);

                if (mSevenApi != null) {
                    // Only a loginMac failure reaches the caller as an error, and it is logged
                    // first.
                    mSevenApi.loginMac(pr).observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                             .doOnSuccess(emitter::onSuccess)
                             .doOnError(throwable ->
                             {
                                 CLog.e(getClass().getSimpleName(),
                                        u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-22283d81ee0e92fa554585e85274e8ab5924f99510e45dc84d11ca24e1a62fc9", "ScKit-e0797c007143f972"),
                                        throwable.getMessage() != null ? throwable.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-5f6f6ea24f3fb0a72178a2d8ab90df0d", "ScKit-e0797c007143f972"), throwable);
                                 emitter.onError(throwable);
                             })
                             .subscribe();
                }
            }
            catch (Exception exception) {
                CLog.e(getClass().getSimpleName(),
                       u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-42052080011b5f8b513916aae8ece736309be8fefc088ded05a839cb9f809c7e", "ScKit-2c87020382cfca85"),
                       exception.getMessage() != null ? exception.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-717423ffd0cd4540f770a4bb0f9260c6", "ScKit-2c87020382cfca85"), exception);
            }
        });
    }

    /**
     * Tells the panel about a channel change. A fresh token map from generateTokenSeven is posted
     * through changeChannel. This is fire-and-forget: nothing is returned, completion does
     * nothing, and both failure points are only logged.
     */
    public void changeChannel() {
        generateTokenSeven()
                .observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                .doOnSuccess(stringMap ->
                {
                    // Fetches the Seven API again instead of using mSevenApi, so the call follows
                    // the current panel setting even if authenticateMiddleware never ran.
                    ISevenApi sevenApi = ApiManager.getInstanceSeven(this.context);
                    sevenApi.changeChannel(stringMap)
                            .observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                            .doOnComplete(() -> {

                            })
                            .doOnError(throwable ->
                            {
                                CLog.e(getClass().getSimpleName(),
                                       u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-22283d81ee0e92fa554585e85274e8ab5924f99510e45dc84d11ca24e1a62fc9", "ScKit-e0797c007143f972"),
                                       throwable.getMessage() != null ? throwable.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-5f6f6ea24f3fb0a72178a2d8ab90df0d", "ScKit-e0797c007143f972"), throwable);
                            }).subscribe();
                })
                .doOnError(throwable ->
                {
                    CLog.e(getClass().getSimpleName(),
                           u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-1596b4505529607414588b4254d4a629", "ScKit-2c87020382cfca85"),
                           throwable.getMessage() != null ? throwable.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-cdfd25e913d4bf8263f18db79f689090", "ScKit-2c87020382cfca85"), throwable);
                }).subscribe();
    }

    /**
     * Builds the same kind of encrypted form as authenticateMiddleware, with its own signature
     * segments in the same order: epoch millis, lowercase Wi-Fi MAC, lowercase Ethernet MAC,
     * Android id. The encryption call and the map key use the same helper arguments as there.
     * Unlike authenticateMiddleware, an encryption failure here is emitted as an error.
     */
    private Single<Map<String, String>> generateTokenSeven() {
        return Single.create(emitter ->
        {
            String androidId = Settings.Secure.getString(context.getContentResolver(), u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-f4f0f864c71d488c41f493a09683edb2", "ScKit-2c87020382cfca85"));

            Date date = Calendar.getInstance().getTime();
            // The millisecond timestamp makes each token unique, so a map cannot be saved and sent
            // again later with identical contents.
            long milliseconds = date.getTime();

            String signature = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-7d9026bedf8f0d95b921b434a220e20cfd713afb8979f53e4b230e332af43ea5afe3f7680ac506fd9ad6ec5520817d9084f7fff0e56013024265b45d0662de71781531aa61b7df24ca003df218a6ed10", "ScKit-2c87020382cfca85") + milliseconds
                               + u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-189b4bc26d1b4f29cefcd9d55d35a699", "ScKit-2c87020382cfca85") + NetworkUtils.getMacWifi(context).toLowerCase()
                               + u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-3f9890d56a475d055c18d5b22ce3f995", "ScKit-2c87020382cfca85") + NetworkUtils.getMacEthernet(context).toLowerCase()
                               + u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-39a2e0c5e47ee8d0e53b2941864ed02b", "ScKit-2c87020382cfca85") + androidId
                               + u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-d43de2e7ca984c5f6be301719a12277f", "ScKit-2c87020382cfca85");

            try {
                Map<String, String> pr = new HashMap<>();
                String encrypted = Aes256.encrypt(signature, u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-f7dd9a46c9e0d446bc94d0082fc947d55e44adfdcad4e863e51d01d01cfe209ce7e778f00dc939bb728af76d8318f798", "ScKit-2c87020382cfca85"));
                pr.put(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-7fbc5e0dc1a4a4a071bc2a5c707947bf", "ScKit-2c87020382cfca85"), encrypted);

                emitter.onSuccess(pr);
            }
            catch (Exception exception) {
                CLog.e(getClass().getSimpleName(),
                       u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-42052080011b5f8b513916aae8ece736309be8fefc088ded05a839cb9f809c7e", "ScKit-2c87020382cfca85"),
                       exception.getMessage() != null ? exception.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-717423ffd0cd4540f770a4bb0f9260c6", "ScKit-2c87020382cfca85"), exception);

                emitter.onError(exception);
            }
        });
    }

    /**
     * Clears the entire default preferences file, which also removes the analytics opt-in and the
     * adult flag read by getCategories. It then removes the username, password and API-url keys
     * from the named file. The panel url, the expiration date and the activation flag stay in the
     * named file.
     */
    public void clearUserData() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        // The third key is built from the same helper arguments as the key setApiUrl writes, so
        // the stored API url is dropped together with the credentials.
        getSharedPreferenceEditor(context).remove(context.getString(R.string.pref_xtream_user))
                                          .remove(context.getString(R.string.pref_xtream_password))
                                          .remove(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-74e3987ecfcaf01b7e90a05fc792ca1f", "ScKit-31f84bf4859b857b"))
                                          .apply();
    }

    /**
     * Instance shortcut that decrypts the stored username with the constructor's context. It
     * returns null when nothing is stored or decryption fails.
     */
    public String getUsername() {
        return getUsername(context);
    }

    public String getPassword() {
        return getPassword(context);
    }

    /**
     * A direct network call with no caching or storing, and it needs api to be set already.
     */
    public Single<ArrayList<Series>> loadSeries() {
        return this.api.getSeries();
    }

    /**
     * Creates api on demand from the stored url, then asks for VOD details by numeric id.
     */
    public Single<Info> getInfoVod(int video_id) {
        if (this.api == null) this.api = ApiManager.getInstance(context);
        return this.api.getVodInfo(video_id);
    }

    /**
     * A network query filtered by category. It does not fall back to the series table and needs
     * api to be set.
     */
    public Single<ArrayList<Series>> getSeries(String category) {
        return this.api.getSeries(category);
    }

    /**
     * Reads the series table, which only the series path of loadStreams fills. Before that has
     * run, the result is whatever an earlier session stored.
     */
    public Single<List<Series>> getSeries() {
        return this.mSeriesDaoAccess.getAll();
    }

    /**
     * Creates api on demand like getInfoVod, then fetches season data for one series id.
     */
    public Single<Season> getSeriesInfo(int seriesId) {
        if (this.api == null) this.api = ApiManager.getInstance(context);
        return this.api.getSeriesInfo(seriesId);
    }

    /**
     * Fetches the per-stream EPG from the Xtream API instead of the XMLTV guide and converts it
     * with Convertors. The result is neither cached nor stored. A null response or an empty
     * listing gives an empty list, and only network errors reach the caller.
     */
    public Single<List<EpgDb>> getAllEpgWithPreviousDays(int streamId) {
        return Single.create(emitter -> api.getEpgByStream(streamId)
                                           .subscribeOn(Schedulers.computation())
                                           .observeOn(Schedulers.computation())
                                           .doOnSuccess(epg -> {
                                               if (epg != null && epg.getEpgListings() != null && epg.getEpgListings().size() > 0) {
                                                   emitter.onSuccess(Convertors.epgListingToEpgDb(epg.getEpgListings()));
                                               }
                                               else emitter.onSuccess(new ArrayList<>());
                                           }).doOnError(throwable -> {
                    emitter.onError(throwable);
                    CLog.e(context, getClass().getSimpleName(),
                           u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-27148d8b9aa023fb23ad0fb339f3bef9d1ef2408cc3d1d3a0fc217e138050dea", "ScKit-e0797c007143f972"),
                           throwable.getMessage(), throwable);

                }).subscribe());
    }

    /**
     * new Date() is taken when this method is called, not when the Single is subscribed, so a
     * Single kept and subscribed later still asks about the original time.
     */
    public Single<EpgDb> getEpgActual(String stream_id) {
        return this.mEpgDbDaoAccess.getEpgOfDateHour(stream_id, new Date());

    }

    /**
     * Passes straight to the DAO. Which time span counts as the day of date is decided by its
     * query.
     */
    public Single<List<EpgDb>> getEpgOfDay(String channelId, Date date) {
        return this.mEpgDbDaoAccess.getAllInDate(channelId, date);
    }

    /**
     * Returns every guide entry for this channel, sorted by start, with no same-day filter and no
     * limit.
     */
    public Single<List<EpgDb>> getAllEpg(String stream_id) {
        return getAllEpg(stream_id, false, -1);
    }

    /**
     * Filters the whole guide from getAllEpg(), served from the cache or the database, by
     * channelId. stream_id must therefore be the XMLTV channel id, not a numeric stream id. The
     * result is always sorted by start. Errors from getAllEpg reach RxJava's global handler
     * because no error consumer is given, and this Single then never signals.
     */
    public Single<List<EpgDb>> getAllEpg(String stream_id, boolean currentDay, int limit) {
        return Single.create(emitter -> getAllEpg().observeOn(Schedulers.computation())
                                                   .subscribeOn(Schedulers.computation()).subscribe(epgs -> {
                    if (epgs == null || epgs.size() == 0) {
                        emitter.onSuccess(new ArrayList<>());
                        return;
                    }

                    Stream<EpgDb> epgDbStream = Stream.of(epgs).filter(programme -> programme.getChannelId().equals(stream_id));


                    // The end of today is 23:59:59 with the current milliseconds kept. An entry
                    // ending exactly then or later is not before it.
                    Calendar calendarEndOfDay = Calendar.getInstance();
                    calendarEndOfDay.set(Calendar.HOUR_OF_DAY, 23);
                    calendarEndOfDay.set(Calendar.MINUTE, 59);
                    calendarEndOfDay.set(Calendar.SECOND, 59);

                    Date endDay = calendarEndOfDay.getTime();
                    Date now = new Date();

                    // Keeps entries that end after now and before the end of the day. At 21:00, a
                    // program from 22:00 to 23:00 stays, but one from 23:30 to 00:30 is dropped
                    // because it ends after endDay.
                    if (currentDay) {
                        epgDbStream = epgDbStream.filter(db -> db.getEnd().after(now) && db.getEnd().before(endDay));
                    }

                    epgDbStream = epgDbStream.sortBy(EpgDb::getStart);
                    // -1 means no limit. Any other value, including 0, goes to Stream.limit, and
                    // limit 0 yields an empty list.
                    if (limit != -1) epgDbStream = epgDbStream.limit(limit);

                    List<EpgDb> list = epgDbStream.collect(Collectors.toCollection(ArrayList::new));
                    emitter.onSuccess(list);
                }));
    }

    public Single<List<EpgDb>> getAllEpg() {
        return getAllEpg(false);
    }

    /**
     * Three sources in order: a non-empty cache unless forced, a fresh download through loadEpg
     * when forced, otherwise the database. An empty database leaves the cache empty, so every
     * later call queries it again.
     */
    public Single<List<EpgDb>> getAllEpg(boolean forceReload) {
        return Single.create(emitter -> {
            if (mEpg != null && mEpg.size() > 0 && !forceReload) {
                emitter.onSuccess(mEpg);
                return;
            }

            try {
                if (forceReload) {
                    loadEpg().subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                             .doOnSuccess(epgs ->
                             {
                                 // The caller gets the list before the cache is replaced. Code run
                                 // from the caller's callback on the same thread can still see the
                                 // old cache.
                                 emitter.onSuccess(epgs);
                                 mEpg = epgs;
                             })
                             .doOnError(throwable -> {
                                 emitter.onError(throwable);
                                 CLog.e(context, getClass().getSimpleName(),
                                        u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-da124a0ad3ed171d04960fede420d9d5", "ScKit-461c1dcccce2b92d"),
                                        throwable.getMessage(), throwable);
                             })
                             .subscribe();
                }
                else {
                    mEpgDbDaoAccess.obterTodos().observeOn(Schedulers.computation())
                                   .subscribeOn(Schedulers.computation())
                                   .doOnSuccess(epgs ->
                                                {
                                                    // The cache keeps a copy sorted by start, but the
                                                    // caller receives the list in the DAO's order.
                                                    // Callers needing order should sort, or use
                                                    // getAllEpg(String...).
                                                    mEpg = Stream.of(epgs).sortBy(EpgDb::getStart).toList();
                                                    emitter.onSuccess(epgs);
                                                })
                                   .doOnError(throwable ->
                                              {
                                                  emitter.onError(throwable);
                                                  CLog.e(context, getClass().getSimpleName(),
                                                         u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-da124a0ad3ed171d04960fede420d9d5", "ScKit-461c1dcccce2b92d"),
                                                         throwable.getMessage(), throwable);
                                              }).subscribe();
                }
            }
            catch (IllegalStateException exception) {
                // Only exceptions thrown while the chains are being built and subscribed are
                // caught here. Failures inside the chains arrive through their doOnError
                // callbacks.
                emitter.onError(exception);
                if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-922afa253c7764e99abfffd0d926ef07", "ScKit-2c87020382cfca85"), false))
                    FirebaseCrashlytics.getInstance().recordException(exception);
            }
        });
    }

    /**
     * Picks between downloading the XMLTV guide and reading the stored guide, by comparing a saved
     * last-save timestamp with today's midnight.
     */
    private Single<List<EpgDb>> loadEpg() {

        return Single.create(emitterOfEpg -> {

            Calendar calendarToday = Calendar.getInstance();
            calendarToday.set(Calendar.HOUR_OF_DAY, 0);
            calendarToday.set(Calendar.MINUTE, 0);
            calendarToday.set(Calendar.SECOND, 0);
            calendarToday.set(Calendar.MILLISECOND, 0);

            // When no timestamp is stored, today's midnight is the default. The comparison below
            // then gives 0 and a download follows. This method reads the preference but never
            // writes it.
            Date dateLastSaveXmlTv = new Date(sharedPreferences.getLong(context.getString(R.string.pref_last_save_xmltv), calendarToday.getTime().getTime()));

            Calendar lastSave = Calendar.getInstance();
            lastSave.setTime(dateLastSaveXmlTv);
            lastSave.set(Calendar.HOUR_OF_DAY, 0);
            lastSave.set(Calendar.MINUTE, 0);
            lastSave.set(Calendar.SECOND, 0);
            lastSave.set(Calendar.MILLISECOND, 0);

            // A saved time of 10:00 today is after midnight, so the database is used. A time from
            // yesterday, or exactly midnight, gives a value of at most 0 and triggers a download.
            if (dateLastSaveXmlTv.compareTo(calendarToday.getTime()) <= 0) {
                ApiManager.getInstanceXml(context).getEpg()
                          .subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                          .doOnSuccess(xmlTv ->
                          {
                              // An empty or missing guide gives an empty list rather than an
                              // error, and the database is left as it was.
                              if (xmlTv == null || xmlTv.getProgrammes() == null || xmlTv.getProgrammes().size() <= 0) {
                                  emitterOfEpg.onSuccess(new ArrayList<>());
                                  return;
                              }

                              // Sorts by start before mapping, and converts every programme twice:
                              // once for the sort key and once for the result.
                              ArrayList<EpgDb> epgDbs = Stream.of(xmlTv.getProgrammes())
                                                              .sortBy(program -> program.transformarEmEpgListing().getStart())
                                                              .map(Programme::transformarEmEpgListing)
                                                              .collect(Collectors.toCollection(ArrayList::new));

                              try {
                                  // blockingGet holds this computation thread until the write
                                  // finishes, so the list is emitted only after it has been
                                  // stored. A locked database is swallowed, optionally reported,
                                  // and the downloaded list is still emitted. Any other exception
                                  // thrown here ends up in doOnError as an error for the caller.
                                  mEpgDbDaoAccess.atualizarDados(context, epgDbs).blockingGet();
                              }
                              catch (SQLiteDatabaseLockedException exception) {
                                  if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-5283b3c288350ccf02e6af8d81a66edd", "ScKit-461c1dcccce2b92d"), false))
                                      FirebaseCrashlytics.getInstance().recordException(exception);
                              }

                              emitterOfEpg.onSuccess(epgDbs);
                          })
                          .doOnError(emitterOfEpg::onError)
                          .subscribe();
            }
            else mEpgDbDaoAccess.obterTodos().subscribeOn(Schedulers.computation())
                                .subscribe(emitterOfEpg::onSuccess, emitterOfEpg::onError);
        });
    }

    /**
     * Builds a catch-up url from the device-locale format pattern and these arguments, in this
     * order: stored API url, stream id, formatted start, duration plus 5, username, password. A
     * 60-minute programme is requested as 65. A missing url or credential is printed as null.
     */
    public String getTimeshiftUrl(int streamId, Date dateStart, long durationMinutes) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-115c415f3db9c9b25ff669b684c988289b9e10abbcda0504ebc9725e1c711dc8", "ScKit-5829e8c18e28a2c4"), Locale.getDefault());
        // Both formatters use the default locale, which decides the digits they print, so the
        // server sees numbers in that locale's digits.
        return String.format(Locale.getDefault(),
                             u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-873a40b4769c3bde372566d23854be16979a33d4789c85ca83f5ce011a61ef95a74b84c553e457cc663d2894b6f2d5b9041992b68a25a7f36418bf59298550e07e336aa1453e33184938865a368ed96e7afeeb285088d9f95f94e992fed144c4", "ScKit-5829e8c18e28a2c4"),
                             getApiUrl(context), streamId, simpleDateFormat.format(dateStart), (durationMinutes + 5), getUsername(context), getPassword(context));
    }

    /**
     * Writes the server-reported username and password through the static setters, which encrypt
     * them and may also tag analytics.
     */
    private void saveUserData(Authentication authentication) {
        setUsername(context, authentication.getUserInfo().getUsername());
        setPassword(context, authentication.getUserInfo().getPassword());
    }

    /**
     * Favoritos.doStream builds the record from the stream and is also given the DAO.
     */
    public Completable addFavorite(a.b.iptvplayerbase.Model.xtream.Stream stream) {
        return mFavoritosDaoAccess.add(Favoritos.doStream(mFavoritosDaoAccess, stream));
    }

    /**
     * Deletes by the stream's numeric id. getStreamId must not be null, because intValue is called
     * on it.
     */
    public Completable removeFavorite(a.b.iptvplayerbase.Model.xtream.Stream stream) {
        return mFavoritosDaoAccess.delete(stream.getStreamId().intValue());
    }

    /**
     * A count of 1 or more means favorited. A database error gives false after logging, so this
     * Single never signals an error.
     */
    public Single<Boolean> isFavorited(a.b.iptvplayerbase.Model.xtream.Stream stream) {
        return Single.create(sEmitter -> mFavoritosDaoAccess.hasRecordStreamId(stream.getStreamId())
                                                            .observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                                                            .doOnSuccess(integer -> sEmitter.onSuccess(integer >= 1))
                                                            .doOnError(throwable ->
                                                            {
                                                                sEmitter.onSuccess(false);
                                                                CLog.e(context, getClass().getSimpleName(),
                                                                       u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-1353312e3c6dd192af0e36c670e80b81", "ScKit-461c1dcccce2b92d"),
                                                                       throwable.getMessage() != null ? throwable.getMessage() : u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-c84799db19b6ad79d30e93dc463ac962", "ScKit-461c1dcccce2b92d"), throwable);
                                                            }).subscribe());
    }

    /**
     * Returns the stored favourite records themselves, not the matching Stream objects.
     */
    public Single<List<Favoritos>> getFavorites() {
        return this.mFavoritosDaoAccess.getAll();
    }

    /**
     * Matching against the given list happens in Favoritos.getAll, which receives this DAO and the
     * context.
     */
    public Single<List<a.b.iptvplayerbase.Model.xtream.Stream>> getFavoritesOfStreamList(List<a.b.iptvplayerbase.Model.xtream.Stream> list) {
        return Favoritos.getAll(context, this.mFavoritosDaoAccess, list);
    }

    /**
     * Clears favourites on a new named thread and returns immediately, with no completion signal.
     * A read made right after this call may still return the old favourites.
     */
    public void clearFavorites() {
        new Thread(() -> mFavoritosDaoAccess.removerTudo(),
                    u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-c6715b6124c10536a27ce60598f082b9", "ScKit-5829e8c18e28a2c4")).start();
    }

    /**
     * Delegates with a null type, so every stored stream is read.
     */
    public Single<ArrayList<a.b.iptvplayerbase.Model.xtream.Stream>> getStreams() {
        return getStreams(null);
    }

    /**
     * The defaults are no category, limit -1 (no limit, since only positive limits apply) and
     * includeAdult true.
     */
    public Single<ArrayList<a.b.iptvplayerbase.Model.xtream.Stream>> getStreams(String streamType) {
        return getStreams(null, streamType, -1, true);
    }

    public Single<ArrayList<a.b.iptvplayerbase.Model.xtream.Stream>> getStreams(String streamType, boolean includeAdult) {
        return getStreams(null, streamType, -1, includeAdult);
    }

    /**
     * Both this overload and the one above leave the category unfiltered.
     */
    public Single<ArrayList<a.b.iptvplayerbase.Model.xtream.Stream>> getStreams(String streamType, int limit, boolean includeAdult) {
        return getStreams(null, streamType, limit, includeAdult);
    }

    /**
     * Reads streams of one type, or all streams when streamType is null, then filters in
     * getFiltredStreams. Adult filtering there follows the stored block-adult preference.
     */
    public Single<ArrayList<a.b.iptvplayerbase.Model.xtream.Stream>> getStreams(String category_id, String streamType, int limit, boolean includeAdult) {
        return Single.create(emitter -> {
            if (streamType != null) {
                mStreamDaoAccess.obterStreamsPorTipo(streamType).observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                                .subscribe(streams ->
                                           {
                                               getFiltredStreams(streams, category_id, limit, emitter, includeAdult);
                                           }, emitter::onError);
            }
            else {
                mStreamDaoAccess.obterTodos().observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                                .subscribe(streams ->
                                           {
                                               getFiltredStreams(streams, category_id, limit, emitter, includeAdult);
                                           }, emitter::onError);
            }
        });
    }

    /**
     * A database lookup by exact name on the io scheduler. Errors are logged and passed on.
     */
    public Single<a.b.iptvplayerbase.Model.xtream.Stream> getStreamByName(String name) {
        return Single.create(emitter -> mStreamDaoAccess.obterStreamPorNome(name).subscribeOn(Schedulers.io())
                                                        .observeOn(Schedulers.io())
                                                        .doOnSuccess(stream -> emitter.onSuccess(stream))
                                                        .doOnError(throwable ->
                                                                   {
                                                                       emitter.onError(throwable);
                                                                       CLog.e(context, getClass().getSimpleName(),
                                                                              u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-cb49fb175e983fc5dea97cf85e4f8953", "ScKit-461c1dcccce2b92d"),
                                                                              throwable.getMessage(), throwable);
                                                                   }).subscribe());
    }

    /**
     * All stream types, and no kids or soap filter, although adult categories are still removed
     * while the adult flag is on.
     */
    public Single<ArrayList<Category>> getCategories() {
        return getCategories(null, CATEGORIES_ALL);
    }

    public Single<ArrayList<Category>> getCategories(String streamType, int categoriesFilter) {
        // The adult flag is read when this method is called, from the default preferences, and
        // defaults to true. isBlockedAdult and setBlockAdult use the named file instead.
        boolean blockedAdult = sharedPreferences.getBoolean(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-4d4f4bf3f6abab0ea8c7639c14cc9e05", "ScKit-5829e8c18e28a2c4"), true);
        return Single.create(emitter ->
        {
            if (streamType != null) mCategoriasDaoAccess.obterCategoriasPorTipo(streamType)
                                                        .observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                                                        .doOnSuccess(categories -> filterCategories(emitter, categories, blockedAdult, categoriesFilter))
                                                        .doOnError(emitter::onError)
                                                        .subscribe();
            else mCategoriasDaoAccess.obterTodos().observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                                     .doOnSuccess(categories -> filterCategories(emitter, categories, blockedAdult, categoriesFilter))
                                     .doOnError(emitter::onError)
                                     .subscribe();
        });
    }

    /**
     * An EmptyResultSetException, which Room raises when a Single query finds no row, becomes a
     * new empty Category. A missing id therefore never errors, and other failures still do.
     */
    public Single<Category> getCategoryById(String categoryId) {
        return Single.create(emitter -> {
            mCategoriasDaoAccess.obterPorId(categoryId)
                                .observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                                .onErrorResumeNext(throwable ->
                                   {
                                       if (throwable instanceof EmptyResultSetException) return Single.just(new Category());
                                       return Single.error(throwable);
                                   }).subscribe(emitter::onSuccess, emitter::onError);
        });
    }

    /**
     * Removes adult categories first when blocked, then applies the kids or soap code. With
     * blockedAdult true and CATEGORIES_KIDS, only categories whose names have kids terms and no
     * adult terms remain. Unknown codes fall through the switch unchanged.
     */
    private void filterCategories(SingleEmitter<ArrayList<Category>> sEmitter, List<Category> categories, boolean blockedAdult, int categoriesFilter) {
        Stream<Category> categoryStream = Stream.of(categories);

        if (blockedAdult)
            categoryStream = categoryStream.filter(category -> !ParentalUtils.hasAdultTerms(category.getCategoryName()));

        switch (categoriesFilter) {
            case CATEGORIES_KIDS: {
                categoryStream = categoryStream.filter(category -> ParentalUtils.hasKidsTerms(category.getCategoryName()));
                break;
            }
            case CATEGORIES_SOAP: {
                categoryStream = categoryStream.filter(category -> ParentalUtils.hasSoapTerm(category.getCategoryName()));
                break;
            }
            case CATEGORIES_EXCLUDE_KIDS_SOAP: {
                categoryStream = categoryStream.filter(category -> !ParentalUtils.hasKidsTerms(category.getCategoryName()) && !ParentalUtils.hasSoapTerm(category.getCategoryName()));
                break;
            }
        }

        sEmitter.onSuccess(categoryStream.collect(Collectors.toCollection(ArrayList::new)));


    }

    /**
     * Converts the int id to its decimal string so both overloads write through the same DAO call.
     */
    public Completable streamWatched(int streamId) {
        return streamWatched(String.valueOf(streamId));
    }

    /**
     * Marks a stream watched in the DAO, and retries when the database is locked. Each retry is
     * posted 2000 ms later through a Handler. With the counter at 0, up to five retries run, and a
     * lock seen when the counter is 5 ends in an error.
     */
    public Completable streamWatched(String streamId) {
        return Completable.create(emitter ->
        {
            try {
                mStreamDaoAccess.marcarAssistido(streamId);
                emitter.onComplete();
            }
            catch (SQLiteDatabaseLockedException exception) {
                CLog.d(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-1ecaace7a2bf3abb84e9d019cc88a209", "ScKit-461c1dcccce2b92d"),
                       u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-56c6cee4ceaa27db1ec6f19ba74e3459", "ScKit-461c1dcccce2b92d"),
                       u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-ad4a988af30648131ff9f61b0e2b5067e23bf64b724ddc5f25c4540c9701dcad", "ScKit-461c1dcccce2b92d"));
                if (tentativasMarcarStreamAssistido < 5) {
                    // new Handler() binds to the Looper of the current thread. On a thread without
                    // a Looper, it throws inside Completable.create, and the first lock then
                    // becomes an error. The nested Completable's outcome is passed to this
                    // emitter.
                    new Handler().postDelayed(() -> streamWatched(streamId).subscribe(emitter::onComplete, emitter::onError), 2000);
                    tentativasMarcarStreamAssistido++;
                }
                else emitter.onError(exception);
            }
        });
    }

    public Single<List<a.b.iptvplayerbase.Model.xtream.Stream>> getStreamAlreadyWatched() {
        return getStreamAlreadyWatched(null);
    }

    /**
     * Loads all streams through getStreams(), which applies the adult preference, then the watched
     * ids, optionally by category. The streams are kept in stored order, and repeats are dropped
     * by equals. The category applies only to the watched-id query.
     */
    public Single<List<a.b.iptvplayerbase.Model.xtream.Stream>> getStreamAlreadyWatched(String categoryId) {
        return Single.create(emitter -> {
            final List<a.b.iptvplayerbase.Model.xtream.Stream> streamFilter = new ArrayList<>();
            getStreams().subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).doOnSuccess(streams ->
                                                        getStreamIdAlreadyWatched(categoryId)
                                                                .subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                                                                .doOnSuccess(list ->
                                                                   {
                                                                       Stream.of(streams).filter(stream -> list.contains(stream.getStreamId()))
                                                                             .forEach(stream ->
                                                                              {
                                                                                  if (!streamFilter.contains(stream)) streamFilter.add(stream);
                                                                              });

                                                                       emitter.onSuccess(streamFilter);
                                                                   }).
                                                                doOnError(throwable ->
                                                                          {
                                                                              CLog.e(context, getClass().getSimpleName(),
                                                                                     u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-d362793f83cd953700a71b0cbe1d5f9a5db4aacb3033b4c082bc783421047515", "ScKit-461c1dcccce2b92d"),
                                                                                     throwable.getMessage(), throwable);
                                                                              emitter.onError(throwable);
                                                                          }).subscribe()).doOnError(emitter::onError).subscribe();
        });
    }

    /**
     * Both branches turn a DAO failure into an empty list. A read error therefore looks like
     * nothing watched, and the caller never sees it as an error.
     */
    private Single<List<Integer>> getStreamIdAlreadyWatched(String categoryId) {
        return Single.create(emitter ->
        {
            if (categoryId == null) {
                mStreamDaoAccess.obterTodosAssistidos().observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                                .subscribe(result ->
                                {
                                    filterStreamsWatched(emitter, result);
                                }, throwable ->
                                {
                                    emitter.onSuccess(new ArrayList<>());
                                    CLog.e(context, getClass().getSimpleName(),
                                           u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-72cf8e7be9001057cfe4eb232883f14d47c7679b01b88a77174817109dcd18ed", "ScKit-461c1dcccce2b92d"),
                                           throwable.getMessage(), throwable);
                                });
            }
            else {
                mStreamDaoAccess.obterTodosAssistidos(categoryId).observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                                .subscribe(result ->
                                {
                                    filterStreamsWatched(emitter, result);
                                }, throwable ->
                                {
                                    emitter.onSuccess(new ArrayList<>());
                                    CLog.e(context, getClass().getSimpleName(),
                                           u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-72cf8e7be9001057cfe4eb232883f14d47c7679b01b88a77174817109dcd18ed", "ScKit-461c1dcccce2b92d"),
                                           throwable.getMessage(), throwable);
                                });
            }
        });
    }

    /**
     * Reduces watched rows to their ids. getStreamAlreadyWatched then matches them with
     * List.contains on Integer values.
     */
    private void filterStreamsWatched(SingleEmitter<List<Integer>> emitter, List<a.b.iptvplayerbase.Model.xtream.Stream> streams) {
        emitter.onSuccess(Stream.of(streams).map(a.b.iptvplayerbase.Model.xtream.Stream::getStreamId).toList());
    }

    /**
     * Authenticates again with the stored credentials to count free slots. The count is max
     * connections minus active connections, both parsed from strings: "2" and "1" give 1, so true,
     * while "1" and "1" give 0, so false. A null response or userInfo emits nothing. A non-numeric
     * count throws inside doOnSuccess, reaches the doOnError below, and gives false.
     */
    public Single<Boolean> verifyDisponibleConnections() {
        return Single.create(emitter ->
        {
            api.authentication(getUsername(context), getPassword(context))
               .subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
               .doOnSuccess(authentication ->
                 {
                    if (authentication != null && authentication.getUserInfo() != null) {
                        UserInfo userInfo = authentication.getUserInfo();
                        int disponiveis = Integer.parseInt(userInfo.getMaxConnections()) - Integer.parseInt(userInfo.getActiveCons());

                        String msg = String.format(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-22802ecad41b0acc4253613f1c6199a41882544fc3ca09c217612e41e06d74ec", "ScKit-027f4b06b747bb67"),
                                                   userInfo.getActiveCons(), userInfo.getMaxConnections(), disponiveis);
                        CLog.d(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-6c0dc3da2c86d2e6ed78ee0def140860", "ScKit-027f4b06b747bb67"),
                               u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-600a6a8e4e655c59a90520b3256e648da120738e76cadfffb2f287a193e791e3", "ScKit-31f84bf4859b857b"), msg);
                        emitter.onSuccess(disponiveis > 0);
                    }
                 })
               .doOnError(throwable ->
                 {
                     emitter.onSuccess(false);
                     CLog.e(context, getClass().getSimpleName(),
                            u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-3c2c9dc352e1ede10f1b18aa066e1686d8fe66985e99be1c25ea8571ddfc758a", "ScKit-461c1dcccce2b92d"),
                            throwable.getMessage(), throwable);
                 })
               .subscribe();
        });
    }

    /**
     * The filters apply in order: exact category id, then adult names when isBlockedAdult is true,
     * then limit. Only a limit above 0 truncates, so -1 and 0 both return everything.
     */
    private void getFiltredStreams(List<a.b.iptvplayerbase.Model.xtream.Stream> streams, String category_id, int limit,
                                   SingleEmitter<ArrayList<a.b.iptvplayerbase.Model.xtream.Stream>> emitter, boolean includeAdult) {
        Stream<a.b.iptvplayerbase.Model.xtream.Stream> streamFiltred = Stream.of(streams);

        if (category_id != null) {
            streamFiltred = streamFiltred.filter(row -> row.getCategoryId().equals(category_id));
        }

        if (isBlockedAdult(context)) {
            streamFiltred = streamFiltred.filter(stream -> !ParentalUtils.hasAdultTerms(stream.getName()));
        }

        if (limit > 0) streamFiltred = streamFiltred.limit(limit);

        ArrayList<a.b.iptvplayerbase.Model.xtream.Stream> filters = streamFiltred.collect(Collectors.toCollection(ArrayList::new));
        emitter.onSuccess(filters);
    }

    /**
     * Passes straight to the MiTv API fetched in the constructor. Results are not cached.
     */
    public Single<ArrayList<Guide>> getMiTvGuide(String streamId) {
        return this.miTvApi.getGuide(streamId);
    }

    /**
     * Reads and decrypts the username from the named preferences file. A null context or a missing
     * value gives null, and so does any decryption failure, after it is reported. A value that
     * setUsername stored unencrypted after an encryption failure also ends up as null here.
     */
    public static String getUsername(Context context) {
        if (context == null) return null;
        String prefsName = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-6c0dc3da2c86d2e6ed78ee0def140860", "ScKit-027f4b06b747bb67");
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String username = sp.getString(context.getString(R.string.pref_xtream_user), null);

        if (username == null) return null;

        try {
            return Aes256.decrypt(username, u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-vz948w93zgkl0tut0dim92d4t870339ayeo0y957159d9az1115e4077391fm157307h6b68oj2u4z740p18582107mm1837", "ScKit-027f4b06b747bb67"));
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(prefsName, e.getMessage(), e);

            return null;
        }
    }

    public static String getPassword(Context context) {
        if (context == null) return null;
        String prefsName = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-6c0dc3da2c86d2e6ed78ee0def140860", "ScKit-027f4b06b747bb67");
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String password = sp.getString(context.getString(R.string.pref_xtream_password), null);

        if (password == null) return null;

        try {
            return Aes256.decrypt(password, u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-vz948w93zgkl0tut0dim92d4t870339ayeo0y957159d9az1115e4077391fm157307h6b68oj2u4z740p18582107mm1837", "ScKit-027f4b06b747bb67"));
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(prefsName, e.getMessage(), e);

            return null;
        }
    }

    /**
     * Reads the expiration as a string of epoch seconds and multiplies it by 1000 for Date. A
     * stored value of 3600 becomes 3,600,000 ms before formatting. Any parse or format failure
     * returns a fixed fallback string. The file it opens is named by the same helper arguments as
     * TAG, not by those used in getSharedPreferences.
     */
    public static String getExpirationDate(Context context) {
        if (context == null) return u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-d0957e9e35b442b977ed77a88ac61ec1", "ScKit-76d0883b1a6ceee6");

        String prefsName = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-8eb34587d02be6dc3c826b8a2827799f", "ScKit-76d0883b1a6ceee6");
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        try {
            SimpleDateFormat format = new SimpleDateFormat(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-07097387a9f8a76ba3b44fa3fc307a27", "ScKit-76d0883b1a6ceee6"));
            Long value = Long.parseLong(sp.getString(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-c65237982a71df5d571a2f1566f81656", "ScKit-76d0883b1a6ceee6"),
                                                     u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-433d36d74efada631a6f8cf09157b916", "ScKit-76d0883b1a6ceee6"))) * 1000;
            Date date = new Date(value);
            return format.format(date);
        }
        catch (Exception e) {
            Log.d(prefsName, e.getMessage());
            return u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-1ca1ce33f1de06d43ac22ddd49e0b985", "ScKit-76d0883b1a6ceee6");
        }
    }

    /**
     * Analytics user id and Crashlytics key are set only when the flag in the named file is on.
     * The value is stored encrypted, and if encryption throws it is stored as plain text. apply
     * writes asynchronously, so a read right after this returns may still see the old value.
     */
    public static void setUsername(Context context, String user) {
        if (getSharedPreferences(context).getBoolean(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-384a8af68e2b19a8a11e1ea9eb34b3f3", "ScKit-31f84bf4859b857b"), false)) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.setUserId(user);
            FirebaseCrashlytics.getInstance().setCustomKey(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-f3c689f41728ce3e44f10ac0b2bce544", "ScKit-31f84bf4859b857b"), user);
        }
        SharedPreferences.Editor sp = getSharedPreferenceEditor(context);
        try {
            sp.putString(context.getString(R.string.pref_xtream_user), Aes256.encrypt(user, u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-3c39cq9121kvv907rp91qyx6odx6vs6c6wtzrpbt62764817d407p95sr0v1b9v55h8399ib90o9f1a42y94n1s46pde3449", "ScKit-31f84bf4859b857b")));
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-038b3f07b98d4cd34c4a94a9e884823b", "ScKit-31f84bf4859b857b"), e.getMessage(), e);
            sp.putString(context.getString(R.string.pref_xtream_user), user);
        }
        sp.apply();
    }

    /**
     * Stored like setUsername: encrypted, or as plain text when encryption fails, which
     * getPassword then reads back as null.
     */
    public static void setPassword(Context context, String password) {
        SharedPreferences.Editor sp = getSharedPreferenceEditor(context);
        try {
            sp.putString(context.getString(R.string.pref_xtream_password), Aes256.encrypt(password, u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-3c39cq9121kvv907rp91qyx6odx6vs6c6wtzrpbt62764817d407p95sr0v1b9v55h8399ib90o9f1a42y94n1s46pde3449", "ScKit-31f84bf4859b857b")));
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-038b3f07b98d4cd34c4a94a9e884823b", "ScKit-31f84bf4859b857b"), e.getMessage(), e);
            sp.putString(context.getString(R.string.pref_xtream_password), password);
        }
        sp.apply();
    }

    /**
     * The expiration is stored unencrypted, as the server sent it. The Crashlytics key follows the
     * same flag as in setUsername.
     */
    public static void setExpirationDate(Context context, String expDate) {
        SharedPreferences.Editor sp = getSharedPreferenceEditor(context);
        sp.putString(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-c231f6ee9a59054c871f7a6af743eee4", "ScKit-31f84bf4859b857b"), expDate);
        sp.apply();

        if (getSharedPreferences(context).getBoolean(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-384a8af68e2b19a8a11e1ea9eb34b3f3", "ScKit-31f84bf4859b857b"), false)) {
            FirebaseCrashlytics.getInstance().setCustomKey(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-fa7f338a9d9b772f8346841cde951bcf", "ScKit-31f84bf4859b857b"), expDate);
        }
    }

    /**
     * Returns null for a null context. Callers such as clearUserData and setActivation use the
     * result directly, so they need a non-null context.
     */
    public static SharedPreferences.Editor getSharedPreferenceEditor(Context context) {
        if (context == null) return null;
        SharedPreferences sp = context.getSharedPreferences(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-6c0dc3da2c86d2e6ed78ee0def140860", "ScKit-027f4b06b747bb67"), Context.MODE_PRIVATE);
        return sp.edit();
    }

    /**
     * Has no null check, unlike the editor accessor, so a null context throws here.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-6c0dc3da2c86d2e6ed78ee0def140860", "ScKit-027f4b06b747bb67"), Context.MODE_PRIVATE);
    }

    /**
     * Decrypts the stored API url. Missing values give null, and so do decryption failures, which
     * are sent to Crashlytics only when that flag is on. getTimeshiftUrl and ApiManager rely on
     * this value.
     */
    public static String getApiUrl(Context context) {
        if (context == null) return null;
        boolean isLogCrashlytics = getSharedPreferences(context).getBoolean(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-27f5c514e915d362c05db44766fe1d2b", "ScKit-76d0883b1a6ceee6"), false);
        String apiurl = getSharedPreferences(context).getString(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-236c855e85665883b16ac968b0bf0931", "ScKit-76d0883b1a6ceee6"), null);
        if (apiurl == null) return null;

        try {
            return Aes256.decrypt(apiurl, u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-1aaf42a3cdcd1e094472e6bbe602e715d4892f2042f07a04d02790712b5213f1ecfd3416f926c021be3968125a68ca85", "ScKit-76d0883b1a6ceee6"));
        }
        catch (Exception e) {
            if (isLogCrashlytics) FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-8eb34587d02be6dc3c826b8a2827799f", "ScKit-76d0883b1a6ceee6"), e.getMessage(), e);
            return null;
        }
    }

    /**
     * Encrypts the url into the named file, falling back to plain text when encryption fails.
     * ApiManager.getInstance, called right after in setXtreamUrl, builds api from the stored
     * value.
     */
    public static void setApiUrl(Context context, String url) {
        if (context == null) return;
        SharedPreferences.Editor sp = getSharedPreferenceEditor(context);
        String key = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-74e3987ecfcaf01b7e90a05fc792ca1f", "ScKit-31f84bf4859b857b");
        try {
            sp.putString(key, Aes256.encrypt(url, u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-3c39cq9121kvv907rp91qyx6odx6vs6c6wtzrpbt62764817d407p95sr0v1b9v55h8399ib90o9f1a42y94n1s46pde3449", "ScKit-31f84bf4859b857b")));
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-038b3f07b98d4cd34c4a94a9e884823b", "ScKit-31f84bf4859b857b"), e.getMessage(), e);
            sp.putString(key, url);
        }
        sp.apply();
    }

    /**
     * Reads the middleware panel url the same way getUsername reads credentials, returning null on
     * a missing value or a decryption failure.
     */
    public static String getSevenPanel(Context context) {
        if (context == null) return null;
        String prefsName = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-6c0dc3da2c86d2e6ed78ee0def140860", "ScKit-027f4b06b747bb67");
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String url = sp.getString(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-d888bfcd6d6265cb756b2b967bbea8a0", "ScKit-027f4b06b747bb67"), null);

        if (url == null) return null;

        try {
            return Aes256.decrypt(url, u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-vz948w93zgkl0tut0dim92d4t870339ayeo0y957159d9az1115e4077391fm157307h6b68oj2u4z740p18582107mm1837", "ScKit-027f4b06b747bb67"));
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(prefsName, e.getMessage(), e);

            return null;
        }
    }

    /**
     * Stored with the same encrypt-or-plain fallback as setApiUrl, under its own key.
     */
    public static void setSevenPanel(Context context, String url) {
        if (context == null) return;
        SharedPreferences.Editor sp = getSharedPreferenceEditor(context);
        String key = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-db8d4a7697fe0e0c08aa79fe05e632f2", "ScKit-31f84bf4859b857b");
        try {
            sp.putString(key, Aes256.encrypt(url, u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-3c39cq9121kvv907rp91qyx6odx6vs6c6wtzrpbt62764817d407p95sr0v1b9v55h8399ib90o9f1a42y94n1s46pde3449", "ScKit-31f84bf4859b857b")));
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-038b3f07b98d4cd34c4a94a9e884823b", "ScKit-31f84bf4859b857b"), e.getMessage(), e);
            sp.putString(key, url);
        }
        sp.apply();
    }

    /**
     * Writes the adult flag to the named file. A null context is ignored.
     */
    public static void setBlockAdult(Context context, boolean checked) {
        if (context == null) return;
        SharedPreferences.Editor sp = getSharedPreferenceEditor(context);
        sp.putBoolean(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-f579cde4e3b1663bffffcd23aa9f2995", "ScKit-31f84bf4859b857b"), checked);
        sp.apply();
    }

    /**
     * Returns true, meaning blocked, for a null context or when the flag was never set, so
     * filtering is on until it is turned off explicitly.
     */
    public static boolean isBlockedAdult(Context context) {
        if (context == null) return true;
        return getSharedPreferences(context).getBoolean(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-9ad6fa031c6db49a290fca13da2315bd", "ScKit-027f4b06b747bb67"), true);
    }

    /**
     * Serializes with Gson using the explicit Type, so generic element types survive the round
     * trip. Unlike the other setters, nothing is written when encryption fails, and the previous
     * value stays.
     */
    public static void saveObjectSharedPreferences(Context context, String key, Object object, Type type) {
        if (context == null) return;
        SharedPreferences.Editor sp = getSharedPreferenceEditor(context);
        Gson gson = new Gson();
        try {
            sp.putString(key, Aes256.encrypt(gson.toJson(object, type), u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-3c39cq9121kvv907rp91qyx6odx6vs6c6wtzrpbt62764817d407p95sr0v1b9v55h8399ib90o9f1a42y94n1s46pde3449", "ScKit-31f84bf4859b857b")));
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-038b3f07b98d4cd34c4a94a9e884823b", "ScKit-31f84bf4859b857b"), e.getMessage(), e);
            return;
        }
        sp.apply();
    }

    /**
     * Reverses the save: decrypts, then parses with the given Type. A missing key, or a failure to
     * decrypt or parse, gives null. The caller must cast the result to the type it saved.
     */
    public static Object getObjectSharedPreferences(Context context, Type type, String key) {
        Gson gson = new Gson();
        String object = getSharedPreferences(context).getString(key, null);
        if (object == null) return null;

        try {
            return gson.fromJson(Aes256.decrypt(object, u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-vz948w93zgkl0tut0dim92d4t870339ayeo0y957159d9az1115e4077391fm157307h6b68oj2u4z740p18582107mm1837", "ScKit-027f4b06b747bb67")), type);
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-6c0dc3da2c86d2e6ed78ee0def140860", "ScKit-027f4b06b747bb67"), e.getMessage(), e);

            return null;
        }
    }

    /**
     * Static read that defaults to false, the counterpart of setActivation below.
     */
    public static boolean getActivation(Context context) {
        return getSharedPreferences(context).getBoolean(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-f77811512830d5a20f3eb840f85d5194", "ScKit-76d0883b1a6ceee6"), false);
    }

    /**
     * The key is built from different helper arguments than getActivation's, and it is written
     * through the editor, which needs a non-null context.
     */
    public void setActivation(boolean check) {
        SharedPreferences.Editor sp = getSharedPreferenceEditor(context);
        sp.putBoolean(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-bee2b7923b9a3c162322c444633bf76c", "ScKit-461c1dcccce2b92d"), check);
        sp.apply();
    }

    private native String V();

}
