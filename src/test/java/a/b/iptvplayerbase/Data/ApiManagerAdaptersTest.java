/*
 * Pins two rules of ApiManager's adapters: a Float field accepts a JSON number or a numeric string
 * and turns anything else into null, and a collection that is null or empty is left out of the
 * output, while its elements still follow the Expose filter.
 */
package a.b.iptvplayerbase.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The adapters in a Gson set up the way ApiManager sets it up. */
public class ApiManagerAdaptersTest {
    private final Gson gson = new GsonBuilder()
            .setLenient()
            .excludeFieldsWithoutExposeAnnotation()
            .registerTypeHierarchyAdapter(Collection.class, new ApiManager.CollectionAdapter())
            .registerTypeAdapter(Float.class, new ApiManager.FloatTypeAdapter())
            .create();

    static class Rated {
        @Expose
        Float rating;
        @Expose
        List<Item> items;
    }

    static class Item {
        @Expose
        String name;
        String notExposed;

        Item(String name, String notExposed) {
            this.name = name;
            this.notExposed = notExposed;
        }
    }

    @Test
    public void floatsReadFromNumbersAndNumericStringsElseNull() {
        // 3.5 is exact in binary floating point, so a zero tolerance holds.
        assertEquals(3.5f, gson.fromJson("{\"rating\": 3.5}", Rated.class).rating, 0f);
        assertEquals(3.5f, gson.fromJson("{\"rating\": \"3.5\"}", Rated.class).rating, 0f);
        assertNull(gson.fromJson("{\"rating\": \"\"}", Rated.class).rating);
        assertNull(gson.fromJson("{\"rating\": \"abc\"}", Rated.class).rating);
        assertNull(gson.fromJson("{\"rating\": null}", Rated.class).rating);
    }

    @Test
    public void emptyAndNullCollectionsAreLeftOutAndElementsGoThroughTheContext() {
        Rated rated = new Rated();
        assertEquals("{}", gson.toJson(rated));

        rated.items = Collections.emptyList();
        assertEquals("{}", gson.toJson(rated));

        rated.items = Arrays.asList(new Item("a", "x"), new Item("b", "y"));
        // notExposed appears in no element, which shows the elements went through Gson's context
        // and its Expose rule.
        assertEquals("{\"items\":[{\"name\":\"a\"},{\"name\":\"b\"}]}", gson.toJson(rated));
    }
}
