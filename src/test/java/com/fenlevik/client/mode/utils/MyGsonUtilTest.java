/*
 * Checks that MyGsonUtil parses a bean from either a JSON string or a JsonElement. It also checks
 * a list from JSON text and a list taken from a paged object's data array. Every empty, blank,
 * JSON-null, truncated or mistyped input must come back as null rather than throw.
 */
package com.fenlevik.client.mode.utils;

import com.fenlevik.client.mode.bean.AccountInfo;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MyGsonUtilTest {

    /**
     * The anonymous subclass keeps the List<String> type argument at runtime so Gson can build the
     * list.
     */
    private static final TypeToken<List<String>> STRINGS = new TypeToken<List<String>>() {
    };

    @Test
    public void parsesStringsElementsAndObjects() {
        assertEquals("t1", MyGsonUtil.getBeanByJson("{\"token\":\"t1\"}", AccountInfo.class).getToken());
        assertEquals("t2", MyGsonUtil.getBeanByJson(JsonParser.parseString("{\"token\":\"t2\"}"), AccountInfo.class).getToken());
        // A round trip: toJson writes the list, and parsing it back must give the same elements.
        assertEquals(Arrays.asList("a", "b"), MyGsonUtil.getBeanListByJson(MyGsonUtil.toJson(Arrays.asList("a", "b")), STRINGS));
        // Only the data array is returned; the paging fields around it are ignored.
        assertEquals(Arrays.asList("c"), MyGsonUtil.getBeanListByData(
                JsonParser.parseString("{\"current_page\":1,\"last_page\":3,\"data\":[\"c\"]}"), STRINGS));
    }

    @Test
    public void emptyOrBrokenInputGivesNull() {
        // The inputs are null, empty, blank, JSON null, a cut-off object and valid JSON followed
        // by trailing text; both parsers must return null for each one.
        for (Object bad : new Object[]{null, "", "  ", JsonNull.INSTANCE, "{\"token\":", "[1,2] x"}) {
            assertNull(MyGsonUtil.getBeanListByJson(bad, STRINGS));
            assertNull(MyGsonUtil.getBeanByJson(bad, AccountInfo.class));
        }
        // An object where a list is expected gives null.
        assertNull(MyGsonUtil.getBeanListByJson("{\"token\":\"t\"}", STRINGS));
        // A paged object with no data field gives null.
        assertNull(MyGsonUtil.getBeanListByData("{\"current_page\":1}", STRINGS));
    }
}
