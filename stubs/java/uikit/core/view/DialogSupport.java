// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity that dialogs, loading overlays and lists show on. The library's dialogs take
 * no Context: they use the activity in front (BaseActivity.current()), or the one given to init.
 */
public class DialogSupport {
    private static WeakReference<Activity> host = new WeakReference<>(null);

    public static void init(Activity activity) {
        host = new WeakReference<>(activity);
    }

    /** The activity a dialog can be shown on now, or null when none is alive. */
    static Activity activity() {
        Activity current = BaseActivity.current();
        if (usable(current)) return current;
        Activity given = host.get();
        return usable(given) ? given : null;
    }

    private static boolean usable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
