// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A dialog listing text items. A tap gives the item's index and text to the listener; the
 * dialog then closes.
 */
public class ListDialog extends BaseDialog {
    /** Gets the tapped item's index (in setItems order) and text; returns whether it handled it. */
    public interface OnItemSelectedListener { boolean dispatch(int index, String text); }

    private String[] items = new String[0];
    private OnItemSelectedListener itemListener;

    public void setItems(String[] items) { this.items = items == null ? new String[0] : items.clone(); }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) { itemListener = listener; }

    @Override
    void fill(AlertDialog.Builder builder) {
        final String[] shown = items;
        builder.setItems(shown, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (itemListener != null) itemListener.dispatch(which, shown[which]);
            }
        });
    }
}
