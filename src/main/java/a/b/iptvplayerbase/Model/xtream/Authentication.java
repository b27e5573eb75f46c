/*
 * Gson model that reads only user_info and ignores the answer's other top-level fields;
 * isAccInCreation reduces to checking that user_info was absent.
 */
package a.b.iptvplayerbase.Model.xtream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The answer of the Xtream Codes API to a sign-in (player_api.php with the account only). */
public class Authentication {
    @Expose
    @SerializedName("user_info")
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** The panel answered without the account's data: it is still being created. */
    public boolean isAccInCreation() {
        return userInfo == null;
    }
}
