// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/** Another name the files use for ItemList. */
public class PagerView extends ItemList {
    public PagerView(Context context) { super(context); }
}
