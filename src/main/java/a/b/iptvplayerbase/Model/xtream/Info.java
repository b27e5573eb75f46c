/*
 * Gson model that keeps both parts as JsonElement, so whatever shape the server sends is held
 * without fixed fields.
 */
package a.b.iptvplayerbase.Model.xtream;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The answer of the Xtream Codes API's get_vod_info: the film's details and its stream data. */
public class Info {
    @Expose
    @SerializedName("info")
    public JsonElement info;

    @Expose
    @SerializedName("movie_data")
    public JsonElement movieData;
}
