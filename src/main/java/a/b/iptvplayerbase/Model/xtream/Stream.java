/*
 * Room entity and Gson model in one: the JSON fills the exposed fields, StreamDaoAccess sets type
 * and assistido, and setAdult sets adult. The key (type, stream_id) lets the same id exist once
 * per type. getStreamUrl builds the play address from these fields and the account PlayerIptv
 * holds.
 */
package a.b.iptvplayerbase.Model.xtream;

import a.b.iptvplayerbase.PlayerIptv;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A live, VOD or series entry of the Xtream Codes API, stored by StreamDaoAccess under the type it
 * was loaded with.
 */
@Entity(tableName = "stream", primaryKeys = {"type", "stream_id"})
public class Stream {
    @Expose
    @SerializedName("num")
    @ColumnInfo(name = "num")
    public Integer num;

    @Expose
    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String name;

    @Expose
    @SerializedName("stream_type")
    @ColumnInfo(name = "stream_type")
    public String streamType;

    // Defaults to 0 so a new object satisfies the non-null key column; Series.toStream overwrites
    // it with the series id.
    @NonNull
    @Expose
    @SerializedName("stream_id")
    @ColumnInfo(name = "stream_id")
    public Integer streamId = 0;

    @Expose
    @SerializedName("stream_icon")
    @ColumnInfo(name = "stream_icon")
    public String streamIcon;

    @Expose
    @SerializedName("epg_channel_id")
    @ColumnInfo(name = "epg_channel_id")
    public String epgChannelId;

    @Expose
    @SerializedName("category_id")
    @ColumnInfo(name = "category_id")
    public String categoryId;

    @Expose
    @SerializedName("tv_archive_duration")
    @ColumnInfo(name = "tv_archive_duration")
    public Integer tvArchiveDuration;

    /** The type StreamDaoAccess.atualizarDados stored the stream under. */
    @NonNull
    @ColumnInfo(name = "type")
    public String type = "";

    // Not read from the JSON; only setAdult and the stored row set it, and
    // StreamDaoAccess.substituir keeps whatever value the incoming object carries.
    @ColumnInfo(name = "adult")
    public boolean adult;

    /** Watched, set by StreamDaoAccess.marcarAssistido. */
    @ColumnInfo(name = "assistido")
    public boolean assistido;

    public Integer getStreamId() {
        return streamId;
    }

    public String getName() {
        return name;
    }

    public Integer getNum() {
        return num;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public Integer getTvArchiveDuration() {
        return tvArchiveDuration;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    /**
     * The Xtream play address: server/stream type/username/password/stream id.extension, from the
     * stored server and account.
     */
    public String getStreamUrl(Context context) {
        // The server address must end with a slash for the stream type to form its own path
        // segment. Example: a stream of type live with id 42 gives the address, then live/,
        // username/, password/, and 42 followed by a dot and EXTENCAO_STREAM.
        return PlayerIptv.getApiUrl(context) + streamType + "/" + PlayerIptv.getUsername(context) + "/"
                + PlayerIptv.getPassword(context) + "/" + streamId + "." + PlayerIptv.EXTENCAO_STREAM;
    }
}
