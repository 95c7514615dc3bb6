// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/** Another name the files use for TextButton. */
public class ButtonView extends TextButton {
    public ButtonView(Context context) { super(context); }
}
