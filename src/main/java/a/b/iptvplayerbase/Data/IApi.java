/*
 * Retrofit declarations of the Xtream Codes calls, each resolved against the base URL of the
 * Retrofit instance that creates the service. BaseApplication adds the account only when that host
 * equals the host of PlayerIptv.getApiUrl, so both must point at the same server. JSON answers map
 * onto the Gson models, while getEpg needs the XML converter.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.xmltv.XmlTv;
import a.b.iptvplayerbase.Model.xtream.Authentication;
import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Epg;
import a.b.iptvplayerbase.Model.xtream.Info;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.Model.xtream.series.Series;
import a.b.iptvplayerbase.Model.xtream.seriesInfo.Season;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The Xtream Codes API. Only authentication takes the account: the application's OkHttpClient adds
 * it to the other requests (BaseApplication).
 */
public interface IApi {

    /**
     * The explicit username makes BaseApplication leave this request unchanged, so the account
     * tried here is the one sent, not the stored one.
     */
    @GET("player_api.php")
    Single<Authentication> authentication(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_live_categories")
    Single<List<Category>> getLiveCategories();

    @GET("player_api.php?action=get_vod_categories")
    Single<List<Category>> getVodCategories();

    @GET("player_api.php?action=get_series_categories")
    Single<List<Category>> getSeriesCategories();

    @GET("player_api.php?action=get_live_streams")
    Single<List<Stream>> getLiveStreams();

    @GET("player_api.php?action=get_vod_streams")
    Single<List<Stream>> getVodStreams();

    @GET("player_api.php?action=get_series")
    Single<ArrayList<Series>> getSeries();

    /**
     * The same action as getSeries(), narrowed by category_id.
     */
    @GET("player_api.php?action=get_series")
    Single<ArrayList<Series>> getSeries(@Query("category_id") String categoryId);

    @GET("player_api.php?action=get_vod_info")
    Single<Info> getVodInfo(@Query("vod_id") int vodId);

    @GET("player_api.php?action=get_series_info")
    Single<Season> getSeriesInfo(@Query("series_id") int seriesId);

    /** Every programme the server keeps for the stream, past days included. */
    @GET("player_api.php?action=get_simple_data_table")
    Single<Epg> getEpgByStream(@Query("stream_id") int streamId);

    /** The whole XMLTV guide; read through ApiManager.getInstanceXml. */
    @GET("xmltv.php")
    Single<XmlTv> getEpg();
}
