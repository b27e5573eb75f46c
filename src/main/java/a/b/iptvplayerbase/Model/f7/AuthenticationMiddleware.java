/*
 * Gson model read through its getters; a missing success field leaves it false, and missing server
 * or account fields stay null.
 */
package a.b.iptvplayerbase.Model.f7;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The panel's answer to the device sign-in: whether it succeeded, and the Xtream server and account. */
public class AuthenticationMiddleware {
    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("server")
    private String server;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("password")
    private String password;

    public boolean isSuccess() {
        return success;
    }

    public String getServer() {
        return server;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
