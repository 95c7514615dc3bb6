// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/** Another name the files use for FrameLayout. */
public class RelativePanel extends FrameLayout {
    public RelativePanel(Context context) { super(context); }
}
