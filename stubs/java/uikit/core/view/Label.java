// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/** Another name the files use for TextLabel. */
public class Label extends TextLabel {
    public Label(Context context) { super(context); }
}
