/*
 * Runs LiveFragment and VodFragment inside a bare FragmentActivity. The first test stores two
 * channels in the app's shared HTVDatabase, waits for the fragment's list to fill, and checks that
 * the up key hands focus back through MainActivityListener. The second test puts a recording
 * player on App and checks that stopping the activity stops the player, then releases it. The
 * third checks that a VodFragment rebuilt with its activity shows an empty list.
 */
package br.com.fenvitia.jshtv.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.iptvplayerbase.exoplayer.PlayerIptvExoplayer;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.data.HTVDatabase;
import br.com.fenvitia.jshtv.interfaces.MainActivityListener;
import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    @Test
    public void listsTheSavedChannelsAndUpOnTheFirstGoesBackToTheMenu() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // subscribeOn moves the Room write onto an io thread instead of the test's main thread.
        // blockingAwait still keeps the test waiting until the write is done.
        HTVDatabase.getInstance(activity).mainLiveListDao().renoveData(Arrays.asList(
                new ItemMainLiveListModel(5, 2, null, "SBT", "http://server/5.ts", "sbt", "News"),
                new ItemMainLiveListModel(4, 1, null, "Globo", "http://server/4.ts", "globo", "News"))).subscribeOn(Schedulers.io()).blockingAwait();
        List<String> calls = new ArrayList<>();
        // The first argument is null. The listener records which callbacks the fragment makes, in
        // order.
        LiveFragment fragment = LiveFragment.newInstance(null, new MainActivityListener() {
            @Override
            public void toggleFullscreen() {
                calls.add("fullscreen");
            }

            @Override
            public void focusBackToMenu() {
                calls.add("menu");
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ListView list = activity.findViewById(R.id.live_list);
        // The fragment fills its list asynchronously. Each round sleeps 20 ms for background work,
        // then idles the main looper so that posted results reach the adapter. The loop stops at 2
        // rows or after 100 rounds (about 2 s); if the list is still short, the assertion below
        // fails.
        for (int i = 0; i < 100 && list.getCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getCount());
        // Globo comes first although it was written second. Its row text is a number, two spaces
        // and the name.
        assertEquals("1  Globo", list.getItemAtPosition(0).toString());

        // Focus goes to the list first. The up key must then be reported as handled and must call
        // focusBackToMenu exactly once, with no call to toggleFullscreen.
        assertTrue(list.requestFocus());
        assertTrue(fragment.keyPressed(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
        assertEquals(Arrays.asList("menu"), calls);
    }

    @Test
    public void stoppingTheLiveScreenStopsAndReleasesThePlayer() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        List<String> calls = new ArrayList<>();
        App app = (App) controller.get().getApplication();
        // The anonymous subclass records calls to stop and releasePlayer instead of driving a real
        // player. It is set on App before the fragment is added, because the test expects the
        // fragment to use this instance.
        app.setPlayerIptvExoplayerInstance(new PlayerIptvExoplayer(app) {
            @Override
            public void stop() {
                calls.add("stop");
            }

            @Override
            public void releasePlayer() {
                calls.add("release");
            }
        });
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LiveFragment.newInstance(null, null)).commitNow();

        // Pausing and then stopping runs the fragment's lifecycle. The expected list requires one
        // stop followed by one release.
        controller.pause().stop();
        assertEquals(Arrays.asList("stop", "release"), calls);
    }

    @Test
    public void aContentFragmentRebuiltWithoutItsPlayerIptvLoadsNothing() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new VodFragment()).commitNow();

        // recreate destroys the activity and rebuilds it, and the fragment manager restores
        // VodFragment through its no-argument constructor. The test expects an empty list rather
        // than a crash, even though no player object was ever passed in.
        controller.recreate();
        ListView list = controller.get().findViewById(R.id.content_list);
        assertEquals(0, list.getCount());
    }
}
