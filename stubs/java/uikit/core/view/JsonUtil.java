// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** JSON object helpers (org.json). A failed parse gives null; every reader accepts null. */
public class JsonUtil {
    protected JsonUtil() { }

    /** The object in the text, or null when the text is not a JSON object. */
    public static JSONObject parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text.trim());
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject parseObject(String text) { return parse(text); }

    /** The value under the key as stored (String, Integer, JSONObject, JSONArray, ...), or null. */
    public static Object get(JSONObject object, String key) {
        if (object == null || key == null) {
            return null;
        }
        Object value = object.opt(key);
        return value == JSONObject.NULL ? null : value;
    }

    public static Object getValue(JSONObject object, String key) { return get(object, key); }

    /** The array under the key, or null. */
    public static JSONArray getArray(JSONObject object, String key) {
        Object value = get(object, key);
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    /** The value under the key as text (numbers and arrays in their JSON text), or "". */
    public static String getString(JSONObject object, String key) {
        Object value = get(object, key);
        return value == null ? "" : String.valueOf(value);
    }

    /** The object's JSON text, indented by that many spaces when above 0; "" for null. */
    public static String toJsonString(JSONObject object, int indent) {
        if (object == null) {
            return "";
        }
        if (indent <= 0) {
            return object.toString();
        }
        try {
            return object.toString(indent);
        } catch (JSONException e) {
            return object.toString();
        }
    }
}
