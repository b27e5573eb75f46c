/*
 * Base for the menu screens that show a plain list of names. A subclass supplies loadNames; when
 * the view is created, this class runs it on io, refills mNames on the main thread and refreshes
 * the ArrayAdapter. Dependencies come through init rather than fragment arguments. keyPressed lets
 * MainActivity hand D-pad focus back to the menu.
 */
package br.com.fenvitia.jshtv.fragments;

import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.interfaces.KeyPressedListener;
import br.com.fenvitia.jshtv.interfaces.MainActivityListener;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/** A list of names that PlayerIptv gives; Up on the first entry goes back to the menu. */
public abstract class ContentFragment extends Fragment implements KeyPressedListener {
    protected PlayerIptv mPlayerIptv;
    private MainActivityListener mListener;
    /**
     * Backs the adapter directly, so changes must happen on the main thread and be followed by
     * notifyDataSetChanged.
     */
    private final List<String> mNames = new ArrayList<>();
    private ListView mContentList;

    /**
     * Sets the fields every subclass factory needs. The type parameter lets each getInstance
     * return its own subclass without a cast.
     */
    static <T extends ContentFragment> T init(T fragment, PlayerIptv playerIptv, MainActivityListener listener) {
        // The private fields cannot be reached through a variable of type T, so the instance is
        // viewed as a ContentFragment first.
        ContentFragment contentFragment = fragment;
        contentFragment.mPlayerIptv = playerIptv;
        contentFragment.mListener = listener;
        return fragment;
    }

    /** The names to list, read from PlayerIptv. */
    protected abstract Single<List<String>> loadNames();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, mNames);
        mContentList = view.findViewById(R.id.content_list);
        mContentList.setAdapter(adapter);
        if (mPlayerIptv == null) return; // rebuilt by the system; MainActivity replaces it
        loadNames()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(names -> {
                    // Clearing first means a reload replaces the list rather than adding to it.
                    mNames.clear();
                    mNames.addAll(names);
                    adapter.notifyDataSetChanged();
                }, throwable -> CLog.e(getClass().getSimpleName(), "loadNames", throwable.getMessage(), throwable));
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // getSelectedItemPosition is -1 when nothing is selected, so <= 0 covers both the first
        // row and no selection.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                && mContentList != null && mContentList.hasFocus() && mContentList.getSelectedItemPosition() <= 0) {
            mListener.focusBackToMenu();
            return true;
        }
        return false;
    }
}
