/*
 * Runs the Room DAOs for streams, categories, favourites and the programme guide against a fresh
 * in-memory database in each test. Each test writes through a DAO's update call, which replaces
 * the rows of one type or the whole guide, then reads back through the queries, checking which
 * rows survive, their order, and that a lookup with no row ends in EmptyResultSetException.
 */
package a.b.iptvplayerbase.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import a.b.iptvplayerbase.Model.EpgDb;
import a.b.iptvplayerbase.Model.Favoritos;
import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.R;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.room.EmptyResultSetException;
import androidx.room.Room;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseDatabaseDaoTest {
    private Context context;
    private BaseDatabase db;

    @Before
    public void openDatabase() {
        context = RuntimeEnvironment.getApplication();
        // Main-thread queries are allowed so blockingGet and blockingAwait can run on the test's
        // own thread; the data is gone once closeDatabase closes it.
        db = Room.inMemoryDatabaseBuilder(context, BaseDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    /**
     * num is set equal to the id, so stream 3 is also number 3.
     */
    private static Stream stream(int id, String name, String categoryId) {
        Stream stream = new Stream();
        stream.streamId = id;
        stream.num = id;
        stream.name = name;
        stream.categoryId = categoryId;
        return stream;
    }

    private static List<String> names(List<Stream> streams) {
        // The list library's Stream is fully qualified because the model class named Stream is
        // imported.
        return com.annimon.stream.Stream.of(streams).map(Stream::getName).toList();
    }

    @Test
    public void streamsAreReplacedByTypeAndStayWatched() {
        StreamDaoAccess dao = db.streamDaoAccess();
        dao.atualizarDados("live", Arrays.asList(stream(1, "Globo", "10"), stream(2, "SBT", "10"))).blockingAwait();
        dao.atualizarDados("vod", Arrays.asList(stream(7, "Matrix", "20"))).blockingAwait();
        dao.marcarAssistido("2");
        dao.marcarAssistido("7");

        // Replacing the live streams drops stream 1, keeps the vod stream 7 and re-inserts stream
        // 2, which must still be marked watched afterwards.
        dao.atualizarDados("live", Arrays.asList(stream(2, "SBT", "10"), stream(3, "Record", "11"))).blockingAwait();

        assertEquals(Arrays.asList("SBT", "Record"), names(dao.obterStreamsPorTipo("live").blockingGet()));
        assertEquals(Arrays.asList("SBT", "Matrix"), names(dao.obterTodosAssistidos().blockingGet()));
        // A category id narrows the watched list: only Matrix is in category 20.
        assertEquals(Arrays.asList("Matrix"), names(dao.obterTodosAssistidos("20").blockingGet()));
        assertEquals(3, dao.obterTodos().blockingGet().size());
        // The partial lower-case name recor still finds Record.
        assertEquals("Record", dao.obterStreamPorNome("recor").blockingGet().getName());
        // No stream matches Band, so the Single errors instead of emitting; awaitDone waits up to
        // five seconds for that end.
        dao.obterStreamPorNome("Band").test().awaitDone(5, TimeUnit.SECONDS).assertError(EmptyResultSetException.class);
    }

    @Test
    public void categoriesAreReplacedByTypeAndAMissingIdIsAnError() {
        CategoryDaoAccess dao = db.categoryDaoAccess();
        Category news = new Category();
        news.categoryId = "1";
        news.categoryName = "News";
        Category films = new Category();
        films.categoryId = "2";
        films.categoryName = "Films";
        dao.atualizarDados("live", Arrays.asList(news)).blockingAwait();
        dao.atualizarDados("vod", Arrays.asList(films)).blockingAwait();
        // An empty list still replaces: it removes the live categories and leaves vod alone.
        dao.atualizarDados("live", Arrays.asList()).blockingAwait();

        assertTrue(dao.obterCategoriasPorTipo("live").blockingGet().isEmpty());
        assertEquals("Films", dao.obterCategoriasPorTipo("vod").blockingGet().get(0).getCategoryName());
        assertEquals("Films", dao.obterPorId("2").blockingGet().getCategoryName());
        dao.obterPorId("1").test().awaitDone(5, TimeUnit.SECONDS).assertError(EmptyResultSetException.class);

        List<Category> panelOrder = new ArrayList<>();
        // This is neither numeric order (2, 4, 30, 100) nor text order (100, 2, 30, 4), so the
        // read-back proves the rows keep the order they were given in.
        for (String id : new String[]{"30", "4", "100", "2"}) {
            Category category = new Category();
            category.categoryId = id;
            panelOrder.add(category);
        }
        dao.atualizarDados("series", panelOrder).blockingAwait();
        assertEquals(Arrays.asList("30", "4", "100", "2"), com.annimon.stream.Stream.of(dao.obterCategoriasPorTipo("series").blockingGet())
                .map(Category::getCategoryId).toList());
    }

    @Test
    public void favouritesPickTheirStreamsAndAreRemoved() {
        FavoritosDaoAccess dao = db.favoritosDaoAccess();
        List<Stream> streams = Arrays.asList(stream(1, "Globo", "10"), stream(2, "SBT", "10"), stream(3, "Record", "10"));
        dao.add(Favoritos.doStream(dao, streams.get(2))).blockingAwait();
        dao.add(Favoritos.doStream(dao, streams.get(0))).blockingAwait();

        // hasRecordStreamId counts matching rows: 1 while stream 3 is a favourite, 0 after
        // delete(3).
        assertEquals(Integer.valueOf(1), dao.hasRecordStreamId(3).blockingGet());
        // Record was added before Globo, yet Globo comes first, so the result follows the order of
        // the streams list.
        assertEquals(Arrays.asList("Globo", "Record"), names(Favoritos.getAll(context, dao, streams).blockingGet()));

        dao.delete(3).blockingAwait();
        assertEquals(Integer.valueOf(0), dao.hasRecordStreamId(3).blockingGet());
        // Nothing is awaited here, and the empty read right after shows removerTudo has already
        // run.
        dao.removerTudo();
        assertTrue(dao.getAll().blockingGet().isEmpty());
    }

    private static EpgDb programme(String channel, String title, Date start, int minutes) {
        EpgDb epg = new EpgDb();
        epg.channelId = channel;
        epg.title = title;
        epg.start = start;
        // Minutes are multiplied as a long, so a 120-minute programme ends 7,200,000 ms after its
        // start.
        epg.end = new Date(start.getTime() + minutes * 60_000L);
        return epg;
    }

    private static Date at(int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds that set leaves alone, so two calls for the
        // same day and hour give equal dates.
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, day, hour, 0);
        return calendar.getTime();
    }

    @Test
    public void guideFindsTheProgrammeOnAirAndADaysProgrammes() {
        EpgDbDaoAccess dao = db.epgDaoAccess();
        dao.atualizarDados(context, Arrays.asList(programme("old", "Old", at(1, 10), 60))).blockingGet();
        // Taken before the second update, so the saved pref_last_save_xmltv time must be at least
        // this.
        long before = System.currentTimeMillis();
        dao.atualizarDados(context, Arrays.asList(
                programme("globo", "Late", at(10, 23), 120),
                programme("globo", "Morning", at(10, 8), 60),
                programme("globo", "Noon", at(10, 12), 60),
                programme("globo", "Next day", at(11, 8), 60),
                programme("sbt", "Other", at(10, 9), 60))).blockingGet();

        // Five, not six: the update replaced the earlier guide as a whole.
        assertEquals(5, dao.obterTodos().blockingGet().size());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(context.getString(R.string.pref_last_save_xmltv), 0) >= before);

        assertEquals("Morning", dao.getEpgOfDateHour("globo", new Date(at(10, 8).getTime() + 30 * 60_000L)).blockingGet().title);
        assertEquals("Noon", dao.getEpgOfDateHour("globo", at(10, 12)).blockingGet().title);
        // At 9:00 Morning has ended and nothing else on globo has started, so a programme's end
        // time is not included; the 9:00 programme is on sbt.
        dao.getEpgOfDateHour("globo", at(10, 9)).test().awaitDone(5, TimeUnit.SECONDS).assertError(EmptyResultSetException.class);

        // Day 10's programmes come back sorted by start although inserted out of order; Late
        // counts because it starts on day 10, while Next day does not.
        List<EpgDb> day = dao.getAllInDate("globo", at(10, 15)).blockingGet();
        assertEquals(Arrays.asList("Morning", "Noon", "Late"), com.annimon.stream.Stream.of(day).map(epg -> epg.title).toList());
    }
}
