/*
 * Describes one row of the Room table main_live_list, keyed by a non-null streamId; toString gives
 * the channel's number and name.
 */
package br.com.fenvitia.jshtv.models.adapters;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A channel of the main live list, saved by the splash screen for LiveFragment. */
@Entity(tableName = "main_live_list")
public class ItemMainLiveListModel {
    /**
     * The primary key, so the table holds one row per stream id.
     */
    @NonNull
    @PrimaryKey
    public Integer streamId;
    public Integer num;
    public String streamIcon;
    public String name;
    public String streamUrl;
    public String epgChannelId;
    public String categoryName;

    public ItemMainLiveListModel(@NonNull Integer streamId, Integer num, String streamIcon, String name,
                                 String streamUrl, String epgChannelId, String categoryName) {
        this.streamId = streamId;
        this.num = num;
        this.streamIcon = streamIcon;
        this.name = name;
        this.streamUrl = streamUrl;
        this.epgChannelId = epgChannelId;
        this.categoryName = categoryName;
    }

    /**
     * Joins with two spaces, so num 5 and name News give "5  News"; a null num prints as the word
     * null.
     */
    @Override
    public String toString() {
        return num + "  " + name;
    }
}
