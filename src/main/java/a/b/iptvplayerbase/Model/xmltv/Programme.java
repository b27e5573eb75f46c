/*
 * Simple XML model of one programme, which transformarEmEpgListing turns into an EpgDb row; strict
 * = false skips attributes and elements not declared here.
 */
package a.b.iptvplayerbase.Model.xmltv;

import a.b.iptvplayerbase.Model.EpgDb;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A programme element of an XMLTV guide. */
@Root(name = "programme", strict = false)
public class Programme {
    /** XMLTV's time format, such as 20240101203000 -0300. */
    private static final String XMLTV_DATE = "yyyyMMddHHmmss Z";

    @Attribute(name = "start")
    private String start;

    @Attribute(name = "stop")
    private String stop;

    @Attribute(name = "channel")
    private String channel;

    @Element(name = "title", required = false)
    private String title;

    @Element(name = "desc", required = false)
    private String desc;

    public EpgDb transformarEmEpgListing() {
        EpgDb epgDb = new EpgDb();
        epgDb.channelId = channel;
        epgDb.title = title;
        epgDb.description = desc;
        epgDb.start = parse(start);
        epgDb.end = parse(stop);
        return epgDb;
    }

    /**
     * A fresh formatter is made for each call because SimpleDateFormat keeps state while parsing.
     * The Z pattern takes a numeric offset such as -0300. A malformed time becomes
     * IllegalArgumentException, which escapes transformarEmEpgListing.
     */
    private static Date parse(String value) {
        try {
            return new SimpleDateFormat(XMLTV_DATE, Locale.US).parse(value.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("XMLTV date: " + value, e);
        }
    }
}
