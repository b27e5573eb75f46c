/*
 * Reads the panel address from the settings URL as a Single. The blocking call runs on whichever
 * scheduler subscribes, and a non-2xx status or an empty body ends it with IOException. The body
 * is trimmed of surrounding whitespace and line breaks.
 */
package a.b.iptvplayerbase.Data;

import io.reactivex.Single;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.BoxBRSettings;

/** Fetches the panel address the app should use. */
public class ApiFetcher {

    /** The body of the address kept in BoxBRSettings is the panel address, as in PlayerIptv.getUrlFromPasteBin. */
    public static Single<String> getUrl() {
        return Single.fromCallable(() -> {
            Request request = new Request.Builder().url(BoxBRSettings.PanelAddressUrl).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null)
                    throw new IOException("panel address answered " + response.code());
                return response.body().string().trim();
            }
        });
    }
}
