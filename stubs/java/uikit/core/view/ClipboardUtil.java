// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Copies text to the system clipboard; exit() closes the app's activities. */
public class ClipboardUtil {
    protected ClipboardUtil() { }

    public static void copy(Context context, String text) {
        Context source = context != null ? context : BaseActivity.appContext();
        ClipboardManager clipboard = (ClipboardManager) source.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    public static void copyText(Context context, String text) { copy(context, text); }

    /** Finishes the activity in front and the ones below it in its task. */
    public static void exit() {
        Activity activity = BaseActivity.current();
        if (activity != null) {
            activity.finishAffinity();
        }
    }
}
