// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/** Another name the files use for Container (not android.widget.LinearLayout). */
public class LinearLayout extends Container {
    public LinearLayout(Context context) { super(context); }
}
