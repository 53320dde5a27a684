/*
 * Small builders for org.json objects and arrays from strings, lists and existing objects. When a
 * JSONException is caught, it prints the stack trace instead of throwing.
 */
package com.Utility;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

    /// Make JSONObject and takes pairs of value
    public static JSONObject getJSONObject(String... pairValues) {
        JSONObject object = null;
        // Returns null for a null or odd-length argument list. Otherwise the entries are read as
        // key, value, key, value, so ("a","1","b","2") gives {"a":"1","b":"2"}. A repeated key
        // keeps the later value. A failing put ends the loop, leaving the earlier pairs in place.
        if (pairValues != null && pairValues.length % 2 == 0) {
            object = new JSONObject();
            try {
                for (int x = 0; x < pairValues.length; x += 2)
                    object.put(pairValues[x], pairValues[x + 1]);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    public static JSONObject getNamedJSONObject(String pairName, JSONObject values) {
        JSONObject parent = new JSONObject();
        try {
            parent.put(pairName, values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent;
    }

    public static JSONObject getNamedJSONObject(String pairName, JSONArray values) {
        JSONObject parent = new JSONObject();
        try {
            parent.put(pairName, values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent;
    }

    public static JSONArray getJSONArray(String... pairValues) {
        JSONArray mJSONArray = new JSONArray();
        // A null varargs array yields an empty array; otherwise the strings are added in order.
        if (pairValues != null) {
            for (int x = 0; x < pairValues.length; x++) {
                mJSONArray.put(pairValues[x]);
            }
        }
        return mJSONArray;
    }

    public static JSONArray getJSONArray(List<String> pairValues) {
        JSONArray mJSONArray = new JSONArray();
        if (pairValues != null) {
            for (int x = 0; x < pairValues.size(); x++) {
                mJSONArray.put(pairValues.get(x));
            }
        }
        return mJSONArray;
    }

    /**
     * pairName only decides whether values is added; it is not stored. So ("list", {"x":1}) gives
     * [{"x":1}], and a null name or object gives [].
     */
    public static JSONArray getNamedJSONArray(String pairName, JSONObject values) {
        JSONArray parent = new JSONArray();
        if (pairName != null && values != null)
            parent.put(values);
        return parent;
    }


}
