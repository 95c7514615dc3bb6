// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.content.SharedPreferences;

/** Key/value settings kept in the SharedPreferences file opened by init. */
public class SettingsStore {
    private static SharedPreferences prefs;

    protected SettingsStore() { }

    /** Opens (or creates) the preferences file of that name; later calls use it. */
    public static void init(Context context, String name) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
