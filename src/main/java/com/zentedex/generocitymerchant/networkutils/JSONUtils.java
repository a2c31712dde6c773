package com.zentedex.generocitymerchant.networkutils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe reads from org.json objects: a missing object or key gives "", 0, false, null (for an
 * object) or an empty array, never an exception.
 */
public class JSONUtils {

    /**
     * The value as text: strings as they are, numbers, booleans, objects and arrays as their JSON
     * text. "" when the object or key is missing or the value is JSON null.
     */
    public static String getStringfromJSON(JSONObject json, String key) {
        Object value = json == null ? null : json.opt(key);
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        JSONArray array = json == null ? null : json.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    /**
     * Numbers and numeric strings; 0 otherwise.
     */
    public static int getIntegerfromJSON(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key, 0);
    }

    public static boolean getBooleanFromJSON(JSONObject json, String key) {
        return json != null && json.optBoolean(key, false);
    }
}
