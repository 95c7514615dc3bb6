// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.text.InputType;

/**
 * An editable text field (android.widget.EditText; SearchPage reads the query with getText)
 * that also keeps a checked state, shown as the view's activated state.
 */
public class ToggleButton extends TextLabel {
    public ToggleButton(Context context) {
        super(context, new android.widget.EditText(context));
        text().setSingleLine(true);
    }

    public void setHint(String hint) { text().setHint(hint); }

    /** false makes the field read-only. */
    public void setEditable(boolean editable) {
        text().setFocusable(editable);
        text().setFocusableInTouchMode(editable);
        text().setInputType(editable ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
    }

    public void setChecked(boolean checked) { view.setActivated(checked); }
}
