/*
 * Shows the live channels stored in HTVDatabase and plays the chosen one through the single
 * PlayerIptvExoplayer held by App. Creating the view attaches the player's surface and loads the
 * list; onStop stops and releases the player, so the next play builds a new one. mPlaying and
 * mFullscreen together decide a click: a new channel plays, and the playing channel toggles
 * fullscreen. keyPressed either leaves fullscreen or sends focus back to the menu.
 */
package br.com.fenvitia.jshtv.fragments;

import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.exoplayer.PlayerIptvExoplayer;

import android.content.Context;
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

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.data.HTVDatabase;
import br.com.fenvitia.jshtv.interfaces.KeyPressedListener;
import br.com.fenvitia.jshtv.interfaces.MainActivityListener;
import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The live channels the splash screen saved, played through App's PlayerIptvExoplayer. Choosing the
 * playing channel again shows it fullscreen; Back or OK leaves fullscreen; Up on the first channel
 * goes back to the menu.
 */
public class LiveFragment extends Fragment implements KeyPressedListener {
    private PlayerIptv mPlayerIptv;
    private MainActivityListener mListener;
    /**
     * Shared with the adapter and only changed in place, so the adapter always sees the same list
     * object.
     */
    private final List<ItemMainLiveListModel> mChannels = new ArrayList<>();
    private ArrayAdapter<ItemMainLiveListModel> mAdapter;
    private ListView mLiveList;
    /**
     * Compared by reference in play, so only the exact object last played counts. A reload from
     * the database brings new objects, so clicking the same channel after a reload plays it again.
     */
    private ItemMainLiveListModel mPlaying;
    /**
     * Must stay in step with the list visibility and MainActivity's fullscreen state; only
     * toggleFullscreen changes all three together.
     */
    private boolean mFullscreen = false;

    /**
     * The fields are set directly rather than through arguments, so a fragment the system rebuilds
     * has both fields null.
     */
    public static LiveFragment newInstance(PlayerIptv playerIptv, MainActivityListener listener) {
        LiveFragment fragment = new LiveFragment();
        fragment.mPlayerIptv = playerIptv;
        fragment.mListener = listener;
        return fragment;
    }

    /**
     * Can run before the view exists; the adapter refresh is then skipped, and the adapter built
     * in onViewCreated wraps mChannels with the rows already in it.
     */
    public void populateLiveList(Context context) {
        HTVDatabase.getInstance(context).mainLiveListDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channels -> {
                    mChannels.clear();
                    mChannels.addAll(channels);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                }, throwable -> CLog.e(getClass().getSimpleName(), "populateLiveList", throwable.getMessage(), throwable));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter wraps mChannels itself, so rows loaded earlier appear at once.
        mAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, mChannels);
        mLiveList = view.findViewById(R.id.live_list);
        mLiveList.setAdapter(mAdapter);
        mLiveList.setOnItemClickListener((parent, item, position, id) -> play(mChannels.get(position)));
        // getPlayer creates the shared wrapper on first use. The wrapper keeps the surface and
        // attaches it to every player it builds.
        getPlayer().setSurfaceView(view.findViewById(R.id.live_player));
        populateLiveList(requireContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The App getter is read directly, not through getPlayer, so stopping never creates a
        // player.
        PlayerIptvExoplayer player = ((App) requireActivity().getApplication()).getPlayerIptvExoplayerInstance();
        if (player != null) {
            player.stop();
            // After release the wrapper has no player; the next play builds one on the saved
            // surface.
            player.releasePlayer();
        }
        // Cleared so that after coming back, a click on the channel that was playing plays it
        // again rather than toggling fullscreen.
        mPlaying = null;
    }

    private PlayerIptvExoplayer getPlayer() {
        App app = (App) requireActivity().getApplication();
        if (app.getPlayerIptvExoplayerInstance() == null) {
            app.setPlayerIptvExoplayerInstance(new PlayerIptvExoplayer(app));
        }
        return app.getPlayerIptvExoplayerInstance();
    }

    private void play(ItemMainLiveListModel channel) {
        // Example: clicking A plays A, clicking A again goes fullscreen, and clicking B plays B.
        if (channel == mPlaying) {
            toggleFullscreen();
            return;
        }
        mPlaying = channel;
        getPlayer().play(channel.streamUrl);
        // Runs only after a new channel starts, never on the fullscreen toggle.
        mPlayerIptv.changeChannel();
    }

    private void toggleFullscreen() {
        mFullscreen = !mFullscreen;
        mLiveList.setVisibility(mFullscreen ? View.GONE : View.VISIBLE);
        mListener.toggleFullscreen();
        // Focus returns to the list when it reappears, so D-pad navigation continues from the
        // list.
        if (!mFullscreen) mLiveList.requestFocus();
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Only key-down events count, and nothing is handled before the view exists.
        if (event.getAction() != KeyEvent.ACTION_DOWN || mLiveList == null) return false;
        int keyCode = event.getKeyCode();
        // In fullscreen, Back, D-pad centre and Enter all leave fullscreen and are consumed.
        if (mFullscreen && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER)) {
            toggleFullscreen();
            return true;
        }
        // Same first-row rule as ContentFragment: a selected position of -1 or 0 hands focus to
        // the menu.
        if (!mFullscreen && keyCode == KeyEvent.KEYCODE_DPAD_UP && mLiveList.hasFocus()
                && mLiveList.getSelectedItemPosition() <= 0) {
            mListener.focusBackToMenu();
            return true;
        }
        return false;
    }
}
