/*
 * Gson model of the update answer; a field missing from the JSON stays null, so either getter can
 * return null.
 */
package a.b.iptvplayerbase.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The panel's answer to /api/update: the newest app version and where its APK is. */
public class Update {
    @Expose
    @SerializedName("latestVersion")
    private String latestVersion;

    @Expose
    @SerializedName("updateURL")
    private String updateURL;

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getUpdateURL() {
        return updateURL;
    }
}
