// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.content.Intent;

/** Reads the extras of an activity's launching intent. */
public class Prefs {
    protected Prefs() { }

    /** The intent's text extra under the key, or "" when absent. */
    public static String getString(Intent intent, String key) {
        return ActivityNavigator.getStringExtra(intent, key);
    }
}
