// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/** Another name the files use for Container. */
public class FrameContainer extends Container {
    public FrameContainer(Context context) { super(context); }
}
