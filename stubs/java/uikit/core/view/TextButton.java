// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.content.Context;

/** A button with text: an android.widget.Button. */
public class TextButton extends TextLabel {
    public TextButton(Context context) { super(context, new android.widget.Button(context)); }

    public void setEnabled(boolean enabled) { view.setEnabled(enabled); }
}
