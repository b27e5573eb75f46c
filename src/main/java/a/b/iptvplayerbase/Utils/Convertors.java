/*
 * Room type converters between Date and epoch milliseconds that keep null as null, plus the
 * conversion of Xtream EPG listings into EpgDb rows.
 */
package a.b.iptvplayerbase.Utils;

import a.b.iptvplayerbase.Model.EpgDb;
import a.b.iptvplayerbase.Model.xtream.EpgListing;

import android.util.Base64;

import androidx.room.TypeConverter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Convertors {

    /** Xtream EPG listings as guide rows: Base64 texts decoded, Unix-second times as dates. */
    public static List<EpgDb> epgListingToEpgDb(List<EpgListing> listings) {
        List<EpgDb> epgs = new ArrayList<>();
        for (EpgListing listing : listings) {
            EpgDb epgDb = new EpgDb();
            epgDb.channelId = listing.channelId;
            epgDb.title = fromBase64(listing.title);
            epgDb.description = fromBase64(listing.description);
            // Seconds become milliseconds: 1700000000 becomes 1700000000000. Long.parseLong fails
            // on a null or non-numeric timestamp, which ends the whole conversion.
            epgDb.start = new Date(Long.parseLong(listing.startTimestamp) * 1000);
            epgDb.end = new Date(Long.parseLong(listing.stopTimestamp) * 1000);
            epgs.add(epgDb);
        }
        return epgs;
    }

    private static String fromBase64(String value) {
        // Null passes through; malformed Base64 makes Base64.decode throw
        // IllegalArgumentException. The decoded bytes are read as UTF-8.
        return value == null ? null : new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
