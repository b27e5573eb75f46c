/*
 * Simple XML root that collects every programme child of tv into one list; a guide without
 * programmes leaves getProgrammes returning null, not an empty list.
 */
package a.b.iptvplayerbase.Model.xmltv;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/** The root of an XMLTV guide; its channel elements are skipped. */
@Root(name = "tv", strict = false)
public class XmlTv {
    @ElementList(entry = "programme", inline = true, required = false)
    private List<Programme> programmes;

    public List<Programme> getProgrammes() {
        return programmes;
    }
}
