// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/** Another name the files use for GridListView. */
public class RecyclerList extends GridListView {
    public RecyclerList(Context context) { super(context); }
}
