/*
 * Every reader first normalizes its input through toElement into a JsonElement, then binds it with
 * one shared Gson and turns any exception into null. getBeanByJson and getJsonData bind to a plain
 * class; getBeanListByJson binds to a generic TypeToken; getBeanListByData first unwraps the data
 * member of a paged object.
 */
package com.fenlevik.client.mode.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

/**
 * Parses server data (a JsonElement), a JSON String or any object. Null, empty or unparsable
 * input gives null.
 */
public class MyGsonUtil {

    /**
     * Gson instances are thread-safe, so a single shared one is used.
     */
    private static final Gson GSON = new Gson();

    public static <T> T getBeanByJson(Object data, Class<T> cls) {
        JsonElement element = toElement(data);
        try {
            return element == null ? null : GSON.fromJson(element, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T getJsonData(Object data, Class<T> cls) {
        // Same result as getBeanByJson.
        return getBeanByJson(data, cls);
    }

    public static <T> T getBeanListByJson(Object data, TypeToken<T> token) {
        JsonElement element = toElement(data);
        try {
            // The TypeToken keeps the generic type, e.g. a List of a bean class, which a plain
            // Class cannot express.
            return element == null ? null : GSON.<T>fromJson(element, token.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The list under "data" of a paged reply; a plain array is read as is.
     */
    public static <T> T getBeanListByData(Object data, TypeToken<T> token) {
        JsonElement element = toElement(data);
        if (element != null && element.isJsonObject()) {
            // For an object reply, only the data member is bound; e.g. {"data":[...],"total":3}
            // yields the array, and an object with no data member gives null.
            element = element.getAsJsonObject().get("data");
        }
        return getBeanListByJson(element, token);
    }

    public static String toJson(Object object) {
        try {
            return GSON.toJson(object);
        } catch (RuntimeException e) {
            // If serialization throws, the object's string form is returned instead, so callers
            // still get text.
            return String.valueOf(object);
        }
    }

    private static JsonElement toElement(Object data) {
        try {
            JsonElement element;
            if (data instanceof JsonElement) {
                element = (JsonElement) data;
            } else if (data instanceof String) {
                // Blank strings give null before parsing; a string that is not JSON makes
                // parseString throw, which is caught below.
                element = ((String) data).trim().isEmpty() ? null : JsonParser.parseString((String) data);
            } else {
                // Any other object is re-serialized into a tree with the shared Gson, so it can
                // then be bound to a different class.
                element = data == null ? null : GSON.toJsonTree(data);
            }
            // A JSON null, such as the text "null", is treated like absent input.
            return element == null || element.isJsonNull() ? null : element;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
