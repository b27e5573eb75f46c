/*
 * Content screen that lists the names of the categories PlayerIptv returns for CATEGORIES_KIDS.
 */
package br.com.fenvitia.jshtv.fragments;

import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.PlayerIptv;

import android.content.Context;

import br.com.fenvitia.jshtv.interfaces.MainActivityListener;

import com.annimon.stream.Stream;

import io.reactivex.Single;

import java.util.List;

/** The kids' categories. */
public class KidsFragment extends ContentFragment {

    public static KidsFragment getInstance(Context context, PlayerIptv playerIptv, MainActivityListener listener) {
        return init(new KidsFragment(), playerIptv, listener);
    }

    @Override
    protected Single<List<String>> loadNames() {
        // The null first argument is passed to getCategories as it is, and each Category is
        // reduced to its name for the list.
        return mPlayerIptv.getCategories(null, PlayerIptv.CATEGORIES_KIDS)
                .map(categories -> Stream.of(categories).map(Category::getCategoryName).toList());
    }
}
