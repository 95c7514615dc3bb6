// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Base of the library's built dialogs: a title, a cancel button with its text, and a cancel
 * listener, shown as an AlertDialog on the activity in front. Listeners set after show() are
 * still called: they are read when the user acts.
 */
public abstract class BaseDialog {
    /** Called when the user cancels; returning false keeps the dialog open after the cancel button. */
    public interface OnCancelListener { boolean dispatch(); }

    private String title;
    private String cancelText;
    private OnCancelListener cancelListener;
    private AlertDialog dialog;

    public void setTitle(String title) { this.title = title; }

    public void setCancelText(String cancelText) { this.cancelText = cancelText; }

    public void setOnCancelListener(OnCancelListener listener) { cancelListener = listener; }

    /** Adds what the subclass shows (items, message) to the builder. */
    abstract void fill(AlertDialog.Builder builder);

    public void show() {
        Activity activity = DialogSupport.activity();
        if (activity == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null && !title.isEmpty()) builder.setTitle(title);
        fill(builder);
        if (cancelText != null && !cancelText.isEmpty()) {
            builder.setNegativeButton(cancelText, null);
        }
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (cancelListener != null) cancelListener.dispatch();
            }
        });
        dialog = builder.create();
        dialog.setOwnerActivity(activity);
        dialog.show();
        if (cancelText != null && !cancelText.isEmpty()) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    if (cancelListener == null || cancelListener.dispatch()) dismiss();
                }
            });
        }
    }

    public void dismiss() {
        if (dialog == null || !dialog.isShowing()) return;
        Activity owner = dialog.getOwnerActivity();
        if (owner != null && owner.isDestroyed()) return;
        dialog.dismiss();
    }
}
