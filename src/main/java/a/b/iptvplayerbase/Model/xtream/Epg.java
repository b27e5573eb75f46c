/*
 * Gson model holding the epg_listings list that Convertors.epgListingToEpgDb turns into guide
 * rows; it is null when the field is missing.
 */
package a.b.iptvplayerbase.Model.xtream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The answer of the Xtream Codes API's EPG of one stream. */
public class Epg {
    @Expose
    @SerializedName("epg_listings")
    private List<EpgListing> epgListings;

    public List<EpgListing> getEpgListings() {
        return epgListings;
    }
}
