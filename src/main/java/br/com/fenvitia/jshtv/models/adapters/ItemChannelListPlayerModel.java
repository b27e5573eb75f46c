/*
 * Describes one row of the Room table channel_list_player, keyed by streamId, with the channel's
 * stream data, guide channel id, category and group, and its playing and favorite flags; the
 * constructor sets every column at once.
 */
package br.com.fenvitia.jshtv.models.adapters;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A channel of the player's channel list, with its group and whether it is a favourite. */
@Entity(tableName = "channel_list_player")
public class ItemChannelListPlayerModel {
    /**
     * The key is a boxed Integer marked non-null, so every row needs a stream id and two channels
     * with the same id cannot both be kept.
     */
    @NonNull
    @PrimaryKey
    public Integer streamId;
    /**
     * Boxed like num, so the column may be null, while groupId and the two flags are primitives
     * that read 0 or false.
     */
    public Integer tvArchiveDuration;
    public boolean playing;
    public Integer num;
    public String streamIcon;
    public String streamUrl;
    public String name;
    public String currentProgramme;
    public String epgChannelId;
    public String categoryName;
    public int groupId;
    public boolean favorite;

    /**
     * Parameter names match the field names, which lets Room pass each column to its argument when
     * it builds a row object.
     */
    public ItemChannelListPlayerModel(@NonNull Integer streamId, Integer tvArchiveDuration, boolean playing, Integer num,
                                      String streamIcon, String streamUrl, String name, String currentProgramme,
                                      String epgChannelId, String categoryName, int groupId, boolean favorite) {
        this.streamId = streamId;
        this.tvArchiveDuration = tvArchiveDuration;
        this.playing = playing;
        this.num = num;
        this.streamIcon = streamIcon;
        this.streamUrl = streamUrl;
        this.name = name;
        this.currentProgramme = currentProgramme;
        this.epgChannelId = epgChannelId;
        this.categoryName = categoryName;
        this.groupId = groupId;
        this.favorite = favorite;
    }
}
