/*
 * Builds the OkHttpClient lazily and hands the same one to every caller; its first interceptor
 * signs requests to the stored Xtream host with the stored account. withXtreamAccount reads the
 * server address and account through PlayerIptv on every request, so a changed account applies to
 * the next call without a new client.
 */
package a.b.iptvplayerbase;

import a.b.iptvplayerbase.Data.ApiManager;

import android.app.Application;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Application base of the apps that use this library. It holds the one OkHttpClient that all the
 * Retrofit services of ApiManager share.
 */
public class BaseApplication extends Application {
    private OkHttpClient okHttpClient;

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(withXtreamAccount(chain.request())))
                    .addInterceptor(new ApiManager.DInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    /**
     * IApi's methods take no credentials: a request to the Xtream server that lacks the account
     * gets the stored username and password as query parameters. Requests to other hosts are
     * left as they are.
     */
    private Request withXtreamAccount(Request request) {
        HttpUrl url = request.url();
        // A request that already carries a username, as IApi.authentication does, keeps its own
        // account.
        if (url.queryParameter("username") != null) return request;
        String apiUrl = PlayerIptv.getApiUrl(this);
        HttpUrl xtream = apiUrl == null ? null : HttpUrl.parse(apiUrl);
        if (xtream == null || !xtream.host().equals(url.host())) return request;
        String username = PlayerIptv.getUsername(this);
        String password = PlayerIptv.getPassword(this);
        if (username == null || password == null) return request;
        return request.newBuilder()
                .url(url.newBuilder()
                        .addQueryParameter("username", username)
                        .addQueryParameter("password", password)
                        .build())
                .build();
    }
}
