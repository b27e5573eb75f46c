/*
 * Gson model kept as raw strings; Convertors.epgListingToEpgDb decodes the texts and parses the
 * timestamps with Long.parseLong, so a missing timestamp fails there rather than here.
 */
package a.b.iptvplayerbase.Model.xtream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One programme of the Xtream Codes EPG. The API sends title and description Base64-encoded and
 * the times as Unix seconds.
 */
public class EpgListing {
    @Expose
    @SerializedName("channel_id")
    public String channelId;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("start_timestamp")
    public String startTimestamp;

    @Expose
    @SerializedName("stop_timestamp")
    public String stopTimestamp;
}
