/*
 * Content screen that lists the name of every series PlayerIptv.getSeries returns.
 */
package br.com.fenvitia.jshtv.fragments;

import a.b.iptvplayerbase.PlayerIptv;

import android.content.Context;

import br.com.fenvitia.jshtv.interfaces.MainActivityListener;

import com.annimon.stream.Stream;

import io.reactivex.Single;

import java.util.List;

/** The series the splash screen stored. */
public class SeriesFragment extends ContentFragment {

    public static SeriesFragment getInstance(Context context, PlayerIptv playerIptv, MainActivityListener listener) {
        return init(new SeriesFragment(), playerIptv, listener);
    }

    @Override
    protected Single<List<String>> loadNames() {
        // Each series is reduced to its name field; the order is whatever getSeries gives.
        return mPlayerIptv.getSeries().map(series -> Stream.of(series).map(serie -> serie.name).toList());
    }
}
