// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** JSON array helpers (org.json). A null array counts as empty. */
public class JsonArrayUtil {
    protected JsonArrayUtil() { }

    /** The array in the text, or a new empty array when the text is not a JSON array. */
    public static JSONArray parseArray(String text) {
        if (text != null) {
            try {
                return new JSONArray(text.trim());
            } catch (JSONException e) {
                // falls through to the empty array
            }
        }
        return new JSONArray();
    }

    public static int length(JSONArray array) { return array == null ? 0 : array.length(); }
    public static int size(JSONArray array) { return length(array); }

    /** The value at the index as stored, or null. */
    public static Object get(JSONArray array, int index) {
        if (array == null) {
            return null;
        }
        Object value = array.opt(index);
        return value == JSONObject.NULL ? null : value;
    }

    /** The object at the index, or null. */
    public static JSONObject getObject(JSONArray array, int index) {
        Object value = get(array, index);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public static JSONObject getJsonObject(JSONArray array, int index) { return getObject(array, index); }

    /** The value at the index as text, or "". */
    public static String getString(JSONArray array, int index) {
        Object value = get(array, index);
        return value == null ? "" : String.valueOf(value);
    }

    public static void add(JSONArray array, String value) {
        if (array != null) {
            array.put(value);
        }
    }

    public static void removeAt(JSONArray array, int index) {
        if (array != null && index >= 0 && index < array.length()) {
            array.remove(index);
        }
    }

    /** The array's JSON text, indented by that many spaces when above 0; "" for null. */
    public static String toText(JSONArray array, int indent) {
        if (array == null) {
            return "";
        }
        if (indent <= 0) {
            return array.toString();
        }
        try {
            return array.toString(indent);
        } catch (JSONException e) {
            return array.toString();
        }
    }
}
