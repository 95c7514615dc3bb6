// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/** Another name the files use for ActionButton. */
public class TabBar extends ActionButton {
    public TabBar(Context context) { super(context); }
}
