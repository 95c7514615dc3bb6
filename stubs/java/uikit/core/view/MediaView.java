// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

public class MediaView extends WebPanel {
    public MediaView(Context c) { super(c); }
}
