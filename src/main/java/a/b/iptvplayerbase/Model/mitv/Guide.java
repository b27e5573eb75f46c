/*
 * Gson model of a guide entry; start and end stay the strings the service sends, unparsed.
 */
package a.b.iptvplayerbase.Model.mitv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One programme of a MiTV channel guide. */
public class Guide {
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("start")
    public String start;

    @Expose
    @SerializedName("end")
    public String end;
}
