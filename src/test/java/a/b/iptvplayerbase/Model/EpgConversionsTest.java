/*
 * Checks both ways a guide programme is built: an XMLTV programme read with Simple XML and turned
 * into an EpgDb by transformarEmEpgListing, and an Xtream listing read with Gson and turned by
 * Convertors.epgListingToEpgDb. Both must give the same channel, texts and instants for the same
 * programme.
 */
package a.b.iptvplayerbase.Model;

import static org.junit.Assert.assertEquals;

import a.b.iptvplayerbase.Model.xmltv.XmlTv;
import a.b.iptvplayerbase.Model.xtream.Epg;
import a.b.iptvplayerbase.Utils.Convertors;

import com.google.gson.GsonBuilder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
public class EpgConversionsTest {

    @Test
    public void xmltvProgrammeBecomesAGuideRowWithItsTimeZone() throws Exception {
        String xml = "<tv><channel id=\"globo.br\"><display-name>Globo</display-name></channel>"
                + "<programme start=\"20240101203000 -0300\" stop=\"20240101213000 -0300\" channel=\"globo.br\">"
                + "<title lang=\"pt\">Jornal</title><desc lang=\"pt\">Notícias</desc></programme></tv>";

        XmlTv xmlTv = new Persister().read(XmlTv.class, xml);
        EpgDb epg = xmlTv.getProgrammes().get(0).transformarEmEpgListing();

        assertEquals(1, xmlTv.getProgrammes().size());
        assertEquals("globo.br", epg.getChannelId());
        assertEquals("Jornal", epg.title);
        assertEquals("Notícias", epg.description);
        // The -0300 offset is applied: 20:30 there is 23:30 UTC, which is 1704151800 seconds, and
        // the stop one hour later adds 3,600,000 ms.
        assertEquals(1704151800000L, epg.getStart().getTime());
        assertEquals(1704155400000L, epg.getEnd().getTime());
    }

    @Test
    public void xtreamListingBecomesAGuideRowWithDecodedTexts() {
        // The title and description arrive encoded, and the converter must decode them to the
        // plain texts asserted below.
        String json = "{\"epg_listings\":[{\"channel_id\":\"globo.br\",\"title\":\"Sm9ybmFs\","
                + "\"description\":\"Tm90w61jaWFz\",\"start_timestamp\":\"1704151800\",\"stop_timestamp\":\"1704155400\"}]}";
        Epg epg = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, Epg.class);

        List<EpgDb> rows = Convertors.epgListingToEpgDb(epg.getEpgListings());

        assertEquals(1, rows.size());
        assertEquals("globo.br", rows.get(0).getChannelId());
        assertEquals("Jornal", rows.get(0).title);
        assertEquals("Notícias", rows.get(0).description);
        // start_timestamp is in seconds and becomes milliseconds through a factor of 1000,
        // matching the XMLTV instant.
        assertEquals(1704151800000L, rows.get(0).getStart().getTime());
        assertEquals(1704155400000L, rows.get(0).getEnd().getTime());
    }
}
