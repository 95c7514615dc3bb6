// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/** Another name the files use for TextLabel (not android.widget.TextView). */
public class TextView extends TextLabel {
    public TextView(Context context) { super(context); }
}
