/*
 * Runs PlayerIptv against a mock server, with ApiManager shadowed so its Xtream services point
 * there and with the app's guide table and preferences emptied before each test. The tests cover
 * loading and keeping the XMLTV guide, a channel's earliest programmes, a failing guide request, a
 * refused sign-in and forgetting the account. Every blocking call has a five-second timeout, so a
 * hang fails instead of stopping the run.
 */
package a.b.iptvplayerbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import a.b.iptvplayerbase.Data.ApiManager;
import a.b.iptvplayerbase.Data.IApi;
import a.b.iptvplayerbase.Data.IMiTvApi;
import a.b.iptvplayerbase.Data.ISevenApi;
import a.b.iptvplayerbase.Model.EpgDb;
import a.b.iptvplayerbase.Utils.DatabaseUtils;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.GsonBuilder;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerIptvTest.ShadowApiManager.class)
public class PlayerIptvTest {

    /** ApiManager's factories read hidden settings; here the Xtream services go to the test's server. */
    @Implements(ApiManager.class)
    public static class ShadowApiManager {
        /**
         * Set in startPlayer before PlayerIptv is built, since every service factory reads it.
         */
        static String serverUrl;

        @Implementation
        protected static IApi getInstance(Context context) {
            // Reads only Expose-marked fields, so JSON keys without that annotation are ignored.
            return service(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()));
        }

        @Implementation
        protected static IApi getInstanceXml(Context context) {
            return service(SimpleXmlConverterFactory.create());
        }

        @Implementation
        protected static IMiTvApi getMiTvInstance(Context context) {
            return null;
        }

        @Implementation
        protected static ISevenApi getInstanceSeven(Context context) {
            return null;
        }

        private static IApi service(Converter.Factory converter) {
            return new Retrofit.Builder().baseUrl(serverUrl).addConverterFactory(converter)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(IApi.class);
        }
    }

    /**
     * Globo's later programme is listed first and sbt's starts earliest at 19:00, so the checks
     * below show the guide is sorted by start, not by file order.
     */
    private static final String GUIDE = "<tv>"
            + "<programme start=\"20240101220000 -0300\" stop=\"20240101230000 -0300\" channel=\"globo.br\"><title>Novela</title></programme>"
            + "<programme start=\"20240101200000 -0300\" stop=\"20240101220000 -0300\" channel=\"globo.br\"><title>Jornal</title></programme>"
            + "<programme start=\"20240101190000 -0300\" stop=\"20240101200000 -0300\" channel=\"sbt.br\"><title>Show</title></programme>"
            + "</tv>";

    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private PlayerIptv player;

    @Before
    public void startPlayer() throws Exception {
        server.start();
        ShadowApiManager.serverUrl = server.url("/").toString();
        // Runs on the io scheduler so the Room write stays off the test thread; it also records a
        // last-save time, which the clear on the next line removes so the first guide load goes to
        // the server.
        DatabaseUtils.obterBancoDeDados(app).epgDaoAccess().atualizarDados(app, new ArrayList<>()).subscribeOn(Schedulers.io()).blockingGet();
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        player = new PlayerIptv(app);
        player.setXtreamUrl(ShadowApiManager.serverUrl);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void forcedGuideReloadDownloadsSavesAndEmitsTheGuideOncePerDay() throws Exception {
        server.enqueue(new MockResponse().setBody(GUIDE));

        List<EpgDb> loaded = player.getAllEpg(true).timeout(5, TimeUnit.SECONDS).blockingGet();
        List<EpgDb> again = player.getAllEpg(true).timeout(5, TimeUnit.SECONDS).blockingGet();

        assertEquals(3, loaded.size());
        // Show starts at 19:00, the earliest of the three.
        assertEquals("Show", loaded.get(0).title);
        assertEquals(3, DatabaseUtils.obterBancoDeDados(app).epgDaoAccess().obterTodos().subscribeOn(Schedulers.io()).blockingGet().size());
        assertEquals(3, again.size());
        // Two forced loads make one request: the second is answered from the guide the first
        // saved, the once-per-day rule in the test's name.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void channelGuideIsItsEarliestProgrammesAndEmptyWithoutAGuide() {
        assertTrue(player.getAllEpg("globo.br").timeout(5, TimeUnit.SECONDS).blockingGet().isEmpty());

        server.enqueue(new MockResponse().setBody(GUIDE));
        player.getEpg().timeout(5, TimeUnit.SECONDS).blockingGet();
        // With 1 as the last argument only one programme comes back: Jornal at 20:00, globo's
        // earlier one, though the feed lists Novela first.
        List<EpgDb> first = player.getAllEpg("globo.br", false, 1).timeout(5, TimeUnit.SECONDS).blockingGet();

        assertEquals(1, first.size());
        assertEquals("Jornal", first.get(0).title);
    }

    @Test
    public void streamGuideFailureIsAnError() {
        server.enqueue(new MockResponse().setResponseCode(500));

        // A 500 answer surfaces as Retrofit's HttpException, not as an empty guide.
        player.getAllEpgWithPreviousDays(7).test().awaitDone(5, TimeUnit.SECONDS).assertError(HttpException.class);
    }

    @Test
    public void signInThatThePanelRefusesAnswersFalse() {
        // auth 0 in user_info is a refusal, which authXtream turns into false rather than an
        // error.
        server.enqueue(new MockResponse().setBody("{\"user_info\":{\"auth\":0}}"));

        assertFalse(player.authXtream("user", "wrong").timeout(5, TimeUnit.SECONDS).blockingGet());
    }

    @Test
    public void clearUserDataForgetsTheStoredAccount() {
        PlayerIptv.setUsername(app, "user");
        PlayerIptv.setPassword(app, "secret");

        player.clearUserData();

        // Both values were stored in these preferences, and clearUserData leaves them with no
        // entries at all.
        assertTrue(PlayerIptv.getSharedPreferences(app).getAll().isEmpty());
    }
}
