/*
 * Gson model that keeps seasons, info and episodes as JsonElement, so their varying shapes are
 * held as sent.
 */
package a.b.iptvplayerbase.Model.xtream.seriesInfo;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The answer of the Xtream Codes API's get_series_info: the seasons, the series and its episodes. */
public class Season {
    @Expose
    @SerializedName("seasons")
    public JsonElement seasons;

    @Expose
    @SerializedName("info")
    public JsonElement info;

    @Expose
    @SerializedName("episodes")
    public JsonElement episodes;
}
