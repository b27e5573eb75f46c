/*
 * Gson model of user_info read through getters; the connection counts and the expiry stay strings
 * as sent, auth is the only number, and a missing field leaves null or 0.
 */
package a.b.iptvplayerbase.Model.xtream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The account part of the Xtream Codes sign-in answer. */
public class UserInfo {
    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("auth")
    private int auth;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("exp_date")
    private String expDate;

    /**
     * active_cons and max_connections are strings, so comparing them requires parsing first.
     */
    @Expose
    @SerializedName("active_cons")
    private String activeCons;

    @Expose
    @SerializedName("max_connections")
    private String maxConnections;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public int getAuth() {
        return auth;
    }

    public String getStatus() {
        return status;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getActiveCons() {
        return activeCons;
    }

    public String getMaxConnections() {
        return maxConnections;
    }
}
