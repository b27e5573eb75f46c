/*
 * Content screen that lists the names of the streams PlayerIptv.getStreams returns for one stream
 * type.
 */
package br.com.fenvitia.jshtv.fragments;

import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Model.xtream.Stream;

import android.content.Context;

import br.com.fenvitia.jshtv.interfaces.MainActivityListener;

import io.reactivex.Single;

import java.util.List;

import ufe76u2071uff9eu2cau2cau5d9.u1d54uff9eufe73u2c8u1d35u2071.ufe76u2c6u2bdu2c8u2cbufe73.u674u2bbu2bbu2c9u2ceu2c6.u2ceu1d4eu2c9u2ca.u2071u2c6u674ufe73u2bfu2cf.u2cbufe73u2cau2bcu2bdu1d54;

/** The films: the VOD streams the splash screen stored. */
public class VodFragment extends ContentFragment {

    public static VodFragment getInstance(Context context, PlayerIptv playerIptv, MainActivityListener listener) {
        return init(new VodFragment(), playerIptv, listener);
    }

    /**
     * The library Stream is written with its full package because the short name Stream here means
     * the player's model class used in Stream::getName. The stream type argument is computed on
     * every call from two constant strings.
     */
    @Override
    protected Single<List<String>> loadNames() {
        // the stream type the splash screen stores the VOD streams under
        return mPlayerIptv.getStreams(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-c57bf4651335561c151875b74bfd05ac", "ScKit-02c275b5107ce104"))
                .map(streams -> com.annimon.stream.Stream.of(streams).map(Stream::getName).toList());
    }
}
