/*
 * Checks NetworkUtils.getRedirectUrl: it follows a chain of redirects and emits the last address,
 * and a link without a scheme fails with MalformedURLException.
 */
package a.b.iptvplayerbase.Utils;

import static org.junit.Assert.assertEquals;

import java.net.MalformedURLException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void redirectUrlIsTheFinalAddress() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setResponseCode(302).addHeader("Location", "/next"));
            server.enqueue(new MockResponse().setResponseCode(301).addHeader("Location", "/final"));
            // 302 to /next, then 301 to /final, then a 200 body, so the emitted address is /final
            // on this server.
            server.enqueue(new MockResponse().setBody("stream"));
            server.start();

            String url = NetworkUtils.getRedirectUrl(RuntimeEnvironment.getApplication(), server.url("/start").toString())
                    .blockingFirst();

            assertEquals(server.url("/final").toString(), url);
        }
    }

    @Test
    public void malformedLinkIsAnError() {
        // No awaitDone is needed: the error is already signalled when test() subscribes.
        NetworkUtils.getRedirectUrl(RuntimeEnvironment.getApplication(), "server/start").test()
                .assertError(MalformedURLException.class);
    }
}
