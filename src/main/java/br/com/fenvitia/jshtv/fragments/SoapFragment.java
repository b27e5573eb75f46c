/*
 * Content screen that lists the names of the categories PlayerIptv returns for CATEGORIES_SOAP.
 */
package br.com.fenvitia.jshtv.fragments;

import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.PlayerIptv;

import android.content.Context;

import br.com.fenvitia.jshtv.interfaces.MainActivityListener;

import com.annimon.stream.Stream;

import io.reactivex.Single;

import java.util.List;

/** The soap-opera categories. */
public class SoapFragment extends ContentFragment {

    public static SoapFragment getInstance(Context context, PlayerIptv playerIptv, MainActivityListener listener) {
        return init(new SoapFragment(), playerIptv, listener);
    }

    @Override
    protected Single<List<String>> loadNames() {
        // The null first argument is passed to getCategories as it is, and each Category is
        // reduced to its name for the list.
        return mPlayerIptv.getCategories(null, PlayerIptv.CATEGORIES_SOAP)
                .map(categories -> Stream.of(categories).map(Category::getCategoryName).toList());
    }
}
