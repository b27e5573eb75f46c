/*
 * Retrofit declaration of the MiTV guide; Retrofit URL-encodes the channel name into the path.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.mitv.Guide;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Path;

/** The MiTV guide service. */
public interface IMiTvApi {

    @GET("guide/{channel}")
    Single<ArrayList<Guide>> getGuide(@Path("channel") String channel);
}
