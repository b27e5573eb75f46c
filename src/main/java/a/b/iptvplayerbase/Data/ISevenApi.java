/*
 * Retrofit service for the panel built by ApiManager.getInstanceSeven: each call is a GET with
 * query parameters from a map, returning an RxJava Single or Completable.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.Update;
import a.b.iptvplayerbase.Model.VpnInfo;
import a.b.iptvplayerbase.Model.f7.AuthenticationMiddleware;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ISevenApi {

    @GET("/api/info")
    Single<List<VpnInfo>> getVpnInfo(@QueryMap Map<String, String> params);

    @GET("/api/update")
    Single<Update> update();

    @GET("/api/changeChannel")
    Completable changeChannel(@QueryMap Map<String,String> params);

    /**
     * Without a leading '/' this path resolves against the base URL's path; the others replace it.
     */
    @GET("api/authentication")
    Single<AuthenticationMiddleware> loginMac(@QueryMap Map<String, String> params);
}
