// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Short messages on the application context. The duration is in milliseconds: up to 2000 shows
 * a short toast, longer a long one.
 */
public class Toast {
    public static void show(String message, int durationMs) {
        showToast(message, durationMs > 2000 ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT);
    }

    static void showToast(final String message, final int length) {
        final Context context = BaseActivity.appContext();
        if (context == null) return;
        final String text = message == null ? "" : message;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                android.widget.Toast.makeText(context, text, length).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
