/*
 * Checks that ApiFetcher.getUrl fetches the address in BoxBRSettings.PanelAddressUrl and emits its
 * body with the trailing newline removed, and that a server error ends the second call with an
 * IOException.
 */
package a.b.iptvplayerbase.Data;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;

import unnamed.BoxBRSettings;

public class ApiFetcherTest {

    @After
    public void restoreAddress() {
        // The address is static, so it is reset after each test to keep the mock server's address
        // from reaching other tests.
        BoxBRSettings.PanelAddressUrl = "";
    }

    @Test
    public void panelAddressIsTheBodyOfTheSettingsAddressAndAFailureIsAnError() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("http://panel.example/\n"));
            server.enqueue(new MockResponse().setResponseCode(500));
            server.start();
            BoxBRSettings.PanelAddressUrl = server.url("/panel.txt").toString();

            assertEquals("http://panel.example/", ApiFetcher.getUrl().blockingGet());
            ApiFetcher.getUrl().test().assertError(IOException.class);
        }
    }
}
