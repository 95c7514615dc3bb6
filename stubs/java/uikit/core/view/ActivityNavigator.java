// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Static helpers for activities: starting them, reading the launching intent, the system bars,
 * orientation, toasts and alerts, opening links, sharing text and asking for permissions.
 */
public class ActivityNavigator {
    protected ActivityNavigator() { }

    /** Starts the activity class; from a non-activity context it starts in a new task. */
    public static void newActivity(Context context, Class<?> target) {
        start(context, new Intent(context, target));
    }

    /** Sets the class on the given intent (keeping its extras) and starts it. */
    public static void newActivity2(Context context, Class<?> target, Intent intent) {
        intent.setClass(context, target);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The intent that started the activity (its extras are read with Prefs.getString). */
    public static Intent getIntent(Activity activity) { return activity.getIntent(); }
    public static Intent getPrefs(Activity activity) { return activity.getIntent(); }
    public static Intent getActivityTitle(Activity activity) { return activity.getIntent(); }

    /** The intent's text extra under the key, or "" when absent. */
    public static String getStringExtra(Intent intent, String key) {
        if (intent == null) {
            return "";
        }
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    public static void closeActivity(Activity activity) { activity.finish(); }

    // ---- system bars ----

    private static Window drawBars(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = drawBars(activity);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        Window window = drawBars(activity);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setNavigationBarColor(color);
    }

    public static void setNavBarColor(Activity activity, int color) { setNavigationBarColor(activity, color); }

    /** Makes the colours set on the status bar show: the window draws it, not translucent. */
    public static void applyStatusBarStyle(Activity activity) {
        drawBars(activity).clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Makes the colours set on the navigation bar show: the window draws it, not translucent. */
    public static void applyNavigationBarStyle(Activity activity) {
        drawBars(activity).clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    private static void setUiFlag(Activity activity, int flag, boolean on) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }

    /** Light status bar: dark icons and text on a light bar. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        setUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    public static void setStatusBarLight(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void setDarkStatusBarText(Activity activity, boolean dark) { setLightStatusBar(activity, dark); }

    /** Light navigation bar: dark buttons on a light bar. */
    public static void setNavBarLight(Activity activity, boolean light) {
        setUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    /** Status bar mode: 1 gives dark icons on a light bar, other values light icons. */
    public static void setMode(Activity activity, int mode) { setLightStatusBar(activity, mode == 1); }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setStatusBarVisible(Activity activity, boolean visible) { setFullScreen(activity, !visible); }

    /** Immersive: the content lays out behind a transparent status bar. */
    public static void setImmersive(Activity activity, boolean immersive) {
        setUiFlag(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, immersive);
        if (immersive) {
            setStatusBarColor(activity, Color.TRANSPARENT);
        }
    }

    public static void setTranslucent(Activity activity, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    // ---- title bar ----

    public static void setTitleBarVisible(Activity activity, boolean visible) {
        ActionBar bar = activity.getActionBar();
        if (bar == null) {
            return;
        }
        if (visible) {
            bar.show();
        } else {
            bar.hide();
        }
    }

    /** Hides the action bar, if the activity has one. */
    public static void hideTitleBar(Activity activity, boolean animate) { setTitleBarVisible(activity, false); }

    public static void setOrientation(Activity activity, int orientation) { activity.setRequestedOrientation(orientation); }

    /**
     * Swipe-back gesture. A plain android Activity has none, so the page already behaves as
     * with the gesture turned off; there is nothing to switch.
     */
    public static void setSwipeEnabled(Activity activity, boolean enabled) { }

    // ---- messages ----

    public static void showToast(Context context, String text, boolean longDuration) {
        android.widget.Toast.makeText(context, text,
                longDuration ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String text, boolean longDuration) {
        showToast(context, text, longDuration);
    }

    /** A dialog with the text and an OK button; the flag lets a touch outside close it. */
    public static void showAlert(Activity activity, String text, boolean closeOnOutsideTouch) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setCanceledOnTouchOutside(closeOnOutsideTouch);
        dialog.show();
    }

    // ---- links, share, permissions ----

    public static void openUrl(Context context, String url) {
        try {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showToast(context, url, false);
        }
    }

    public static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(send, null));
    }

    /** Asks for storage read and write; the result arrives in onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, int requestCode) {
        activity.requestPermissions(new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
    }
}
