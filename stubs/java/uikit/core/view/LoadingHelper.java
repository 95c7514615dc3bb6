// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One loading overlay at a time: a spinner and a message in a dialog on the activity in front.
 * Showing it again while it is up only changes the message. Back closes it, so a request that
 * never answers does not trap the user.
 */
public class LoadingHelper {
    private static AlertDialog dialog;
    private static TextView messageView;

    public static void show(String message) {
        Activity activity = DialogSupport.activity();
        if (activity == null) return;
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            messageView.setText(message == null ? "" : message);
            return;
        }
        dismiss();
        int padding = Component.dp(activity, 20);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.addView(new ProgressBar(activity));
        messageView = new TextView(activity);
        messageView.setText(message == null ? "" : message);
        messageView.setTextSize(16);
        messageView.setPadding(padding, 0, 0, 0);
        row.addView(messageView);
        dialog = new AlertDialog.Builder(activity).setView(row).setCancelable(true).create();
        dialog.setOwnerActivity(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showLoading(String message) { show(message); }

    public static void dismiss() {
        if (dialog == null) return;
        AlertDialog shown = dialog;
        dialog = null;
        messageView = null;
        Activity owner = shown.getOwnerActivity();
        if (shown.isShowing() && owner != null && !owner.isDestroyed()) {
            shown.dismiss();
        }
    }

    public static void hide() { dismiss(); }

    public static void hideLoading() { dismiss(); }
}
