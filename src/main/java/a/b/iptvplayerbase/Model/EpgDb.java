/*
 * Room entity of the epg table; the index on (channel_id, start) serves EpgDbDaoAccess's lookups
 * by channel and time.
 */
package a.b.iptvplayerbase.Model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Date;

/** One programme of the guide, as stored by EpgDbDaoAccess. */
@Entity(tableName = "epg", indices = {@Index({"channel_id", "start"})})
public class EpgDb {
    // Left at 0 on a new object, so Room assigns the id on insert.
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "channel_id")
    public String channelId;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "description")
    public String description;

    @ColumnInfo(name = "start")
    public Date start;

    @ColumnInfo(name = "end")
    public Date end;

    public String getChannelId() {
        return channelId;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }
}
