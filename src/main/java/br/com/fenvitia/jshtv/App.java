/*
 * Application that gives each caller a new PlayerIptv and holds the one PlayerIptvExoplayer that
 * LiveFragment shares. LiveFragment uses the getter and setter to create that player once and then
 * reuse it across fragments.
 */
package br.com.fenvitia.jshtv;

import a.b.iptvplayerbase.BaseApplication;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.exoplayer.PlayerIptvExoplayer;

import android.app.Activity;

public class App extends BaseApplication {
    private PlayerIptvExoplayer playerIptvExoplayer;

    public PlayerIptv getPlayerIptvInstance(Activity activity) {
        return new PlayerIptv(activity);
    }

    /** The player LiveFragment plays through, or null before LiveFragment made one. */
    public PlayerIptvExoplayer getPlayerIptvExoplayerInstance() {
        return playerIptvExoplayer;
    }

    public void setPlayerIptvExoplayerInstance(PlayerIptvExoplayer playerIptvExoplayer) {
        this.playerIptvExoplayer = playerIptvExoplayer;
    }
}
