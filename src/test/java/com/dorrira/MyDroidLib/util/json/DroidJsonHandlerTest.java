/*
 * Tests DroidJsonHandler, which copies between JSONClass objects and org.json by reflection.
 * ReadJson fills JSONField fields from a JSONObject by key, and BuildJsonString writes the same
 * fields out as a JSON string. The fixture classes cover each converted primitive, boxed and list
 * fields, a byte field that is refused, a class with no fields and a class lacking JSONClass. Each
 * case checks which fields change, which keep their defaults and which inputs throw.
 */
package com.dorrira.MyDroidLib.util.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mycomm.IProtocol.json.JSONClass;
import com.mycomm.IProtocol.json.JSONField;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DroidJsonHandlerTest {

    /**
     * Holds every handled primitive, a renamed key, and one field without JSONField that must
     * never be copied.
     */
    @JSONClass
    static class User {
        /**
         * The key is user_id, not id, and the log check below looks for this name.
         */
        @JSONField(name = "user_id")
        int id;
        @JSONField
        long created;
        @JSONField
        double balance;
        @JSONField
        float ratio;
        @JSONField
        short level;
        @JSONField
        boolean active;
        /**
         * The non-default start value shows whether a read or write touched the field.
         */
        @JSONField
        String name = "unset";
        /**
         * Without JSONField this keeps "kept" on read and is left out on write.
         */
        String secret = "kept";
    }

    @JSONClass
    static class WithByte {
        /**
         * A byte field makes ReadJson throw, but only once its key is present in the data.
         */
        @JSONField
        byte flag;
    }

    @JSONClass
    static class Boxed {
        @JSONField
        Integer count;
        @JSONField
        Float scale;
        /**
         * A List field stays null even when its key holds an array.
         */
        @JSONField
        List<String> tags;
        @JSONField
        String note = "unset";
    }

    @JSONClass
    static class Empty {
    }

    /**
     * Lacks JSONClass, so both ReadJson and BuildJsonString throw on it.
     */
    static class NotAClass {
        @JSONField
        int id;
    }

    @Test
    public void readJsonFillsTheAnnotatedFields() throws Exception {
        List<String> log = new ArrayList<>();
        // 12345678901 is above the int maximum 2147483647, so created tests the long path.
        JSONObject data = new JSONObject("{\"user_id\":7,\"created\":12345678901,\"balance\":2.5,"
                + "\"ratio\":1.5,\"level\":3,\"active\":true,\"name\":\"ann\",\"secret\":\"x\"}");
        User user = new User();

        // The lambda collects each log call as "tag: msg", and the assertion below looks for one
        // of them.
        DroidJsonHandler.ReadJson(user, data, (tag, msg) -> log.add(tag + ": " + msg));

        assertEquals(7, user.id);
        assertEquals(12345678901L, user.created);
        assertEquals(2.5, user.balance, 0);
        assertEquals(1.5f, user.ratio, 0);
        assertEquals(3, user.level);
        assertTrue(user.active);
        assertEquals("ann", user.name);
        assertEquals("kept", user.secret);
        assertTrue(log.contains("DroidJsonHandler: the jsonKeyName user_id"));
    }

    @Test
    public void readJsonLeavesFieldsWithoutAUsableValue() throws Exception {
        User user = new User();
        user.level = 4;
        user.ratio = 0.5f;

        // level and ratio get text that is not a number, so they keep 4 and 0.5. name has no key,
        // so it keeps its default. A null log provider is accepted.
        DroidJsonHandler.ReadJson(user, new JSONObject("{\"level\":\"abc\",\"ratio\":\"abc\"}"), null);

        assertEquals(4, user.level);
        assertEquals(0.5f, user.ratio, 0);
        assertEquals("unset", user.name);
    }

    @Test
    public void readJsonRefusesWhatItCannotRead() throws Exception {
        JSONObject data = new JSONObject("{\"id\":1,\"flag\":1}");
        // A missing JSONClass throws RuntimeException, a null object or null JSON throws
        // IllegalArgumentException, and a present byte key throws RuntimeException.
        assertThrows(RuntimeException.class, () -> DroidJsonHandler.ReadJson(new NotAClass(), data, null));
        assertThrows(IllegalArgumentException.class, () -> DroidJsonHandler.ReadJson(null, data, null));
        assertThrows(IllegalArgumentException.class, () -> DroidJsonHandler.ReadJson(new User(), null, null));
        assertThrows(RuntimeException.class, () -> DroidJsonHandler.ReadJson(new WithByte(), data, null));
        // Without its key the byte field is not reached.
        DroidJsonHandler.ReadJson(new WithByte(), new JSONObject(), null);
    }

    @Test
    public void readJsonFillsBoxedFieldsAndStringsFromAnyValue() throws Exception {
        Boxed boxed = new Boxed();

        // The number 12 under note becomes the string "12", while the tags array is ignored.
        JSONObject data = new JSONObject("{\"count\":5,\"scale\":1.5,\"tags\":[\"a\"],\"note\":12}");
        DroidJsonHandler.ReadJson(boxed, data, null);

        assertEquals(Integer.valueOf(5), boxed.count);
        assertEquals(Float.valueOf(1.5f), boxed.scale);
        assertNull(boxed.tags);
        assertEquals("12", boxed.note);
        // A JSON null sets the String field to null, not to the text "null".
        DroidJsonHandler.ReadJson(boxed, new JSONObject("{\"note\":null}"), null);
        assertNull(boxed.note);
    }

    @Test
    public void buildJsonStringWritesTheAnnotatedFields() throws Exception {
        User user = new User();
        user.id = 7;
        user.created = 12345678901L;
        user.balance = 2.5;
        user.ratio = 1.5f;
        user.level = 3;
        user.active = true;
        user.name = "ann";

        // A null log provider is accepted here too.
        JSONObject json = new JSONObject(DroidJsonHandler.BuildJsonString(user, null));

        assertEquals(7, json.getInt("user_id"));
        assertEquals(12345678901L, json.getLong("created"));
        assertEquals(2.5, json.getDouble("balance"), 0);
        // 1.5f is exact in binary, so it reads back as the double 1.5.
        assertEquals(1.5, json.getDouble("ratio"), 0);
        assertEquals(3, json.getInt("level"));
        assertTrue(json.getBoolean("active"));
        assertEquals("ann", json.getString("name"));
        assertFalse(json.has("secret"));
        // Seven keys, one for each JSONField field of User; secret is never written.
        assertEquals(7, json.length());
    }

    @Test
    public void buildJsonStringWritesBoxedFieldsAndSkipsNulls() throws Exception {
        Boxed boxed = new Boxed();
        boxed.count = 5;
        boxed.tags = new ArrayList<>();

        // count and note are written, scale is null and skipped, and the empty tags list is not
        // written, so the object has two keys.
        JSONObject json = new JSONObject(DroidJsonHandler.BuildJsonString(boxed, null));

        assertEquals(5, json.getInt("count"));
        assertEquals("unset", json.getString("note"));
        assertEquals(2, json.length());
    }

    @Test
    public void buildJsonStringOfAClassWithoutFieldsIsNull() throws Exception {
        // A JSONClass with no JSONField fields gives null, not an empty object.
        assertNull(DroidJsonHandler.BuildJsonString(new Empty(), null));
        assertThrows(RuntimeException.class, () -> DroidJsonHandler.BuildJsonString(new NotAClass(), null));
    }
}
