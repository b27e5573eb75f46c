/*
 * Checks HTVDatabase's Room data-access objects against an in-memory database that is built before
 * each test and closed after it, so no rows carry over between tests. Each test writes a list with
 * renoveData and waits for the returned Completable with blockingAwait. It then writes a second
 * list and reads back, to show the second write replaced the first rather than adding to it.
 */
package br.com.fenvitia.jshtv.data;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel;
import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HTVDatabaseDaoTest {
    private HTVDatabase db;

    @Before
    public void openDatabase() {
        // allowMainThreadQueries is needed because isFavorite and the blocking calls run on
        // Robolectric's main test thread, where Room otherwise refuses queries.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HTVDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    /**
     * Passes the id both first and fourth, and builds the url and epg strings from it: id 2 gives
     * "url2" and "epg2". Across calls only the name and the favourite flag change what the tests
     * check.
     */
    private static ItemChannelListPlayerModel channel(int id, String name, boolean favorite) {
        return new ItemChannelListPlayerModel(id, 0, false, id, null, "url" + id, name, null, "epg" + id, "News", 0, favorite);
    }

    @Test
    public void channelListIsReplacedAndKnowsItsFavourites() {
        db.channelListPlayerDao().renoveData(Arrays.asList(channel(1, "Globo", true), channel(2, "SBT", false))).blockingAwait();
        // isFavorite looks a channel up by name and gives 1 or 0 here, following the flag passed
        // to channel().
        assertEquals(1, db.channelListPlayerDao().isFavorite("Globo"));
        assertEquals(0, db.channelListPlayerDao().isFavorite("SBT"));

        // The second list holds only SBT, now a favourite. Globo then reading 0 shows that
        // renoveData drops rows missing from the new list.
        db.channelListPlayerDao().renoveData(Arrays.asList(channel(2, "SBT", true))).blockingAwait();
        assertEquals(0, db.channelListPlayerDao().isFavorite("Globo"));
        assertEquals(1, db.channelListPlayerDao().isFavorite("SBT"));
    }

    @Test
    public void mainLiveListIsReplacedAndReadInChannelOrder() {
        // The "Old" row (id 9) is written first so that the next write has to remove it. The size
        // check of 2 below proves it was removed.
        db.mainLiveListDao().renoveData(Arrays.asList(new ItemMainLiveListModel(9, 9, null, "Old", "u", "e", "c"))).blockingAwait();
        db.mainLiveListDao().renoveData(Arrays.asList(
                new ItemMainLiveListModel(5, 2, null, "SBT", "u5", "e5", "News"),
                new ItemMainLiveListModel(4, 1, null, "Globo", "u4", "e4", "News"))).blockingAwait();

        // SBT was written before Globo, yet getAll gives Globo (id 4, second field 1) ahead of SBT
        // (id 5, second field 2). So reads are sorted, not returned in insertion order.
        List<ItemMainLiveListModel> list = db.mainLiveListDao().getAll().blockingGet();
        assertEquals(2, list.size());
        assertEquals("Globo", list.get(0).name);
        assertEquals("SBT", list.get(1).name);
    }
}
