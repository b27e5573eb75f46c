/*
 * Checks ApiManager.DInterceptor alone in an OkHttp client: a 301 or 302 answer comes back as 307
 * with its Location header kept, and any other status, here 404, passes with its code and body
 * untouched.
 */
package a.b.iptvplayerbase.Data;

import static org.junit.Assert.assertEquals;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DInterceptorTest {

    @Test
    public void permanentAndFoundRedirectsBecome307AndOtherFailuresPassUnchanged() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false)
                .addInterceptor(new ApiManager.DInterceptor())
                .build();
        try (MockWebServer server = new MockWebServer()) {
            // The server answers in queue order, one response per call, whatever the request path.
            server.enqueue(new MockResponse().setResponseCode(301).addHeader("Location", "/moved"));
            server.enqueue(new MockResponse().setResponseCode(302).addHeader("Location", "/found"));
            server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
            server.start();

            try (Response moved = client.newCall(new Request.Builder().url(server.url("/a")).build()).execute()) {
                assertEquals(307, moved.code());
                assertEquals("/moved", moved.header("Location"));
            }
            try (Response found = client.newCall(new Request.Builder().url(server.url("/b")).build()).execute()) {
                assertEquals(307, found.code());
                assertEquals("/found", found.header("Location"));
            }
            try (Response missing = client.newCall(new Request.Builder().url(server.url("/c")).build()).execute()) {
                assertEquals(404, missing.code());
                assertEquals("missing", missing.body().string());
            }
        }
    }
}
