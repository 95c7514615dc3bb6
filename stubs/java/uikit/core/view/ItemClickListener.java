// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

/** Holder of the item click callback types that GridListView calls. */
public interface ItemClickListener {
    /** Called with the tapped item page's layout and the item's position. */
    interface OnItemClickCallback { void dispatch(Component v, int position); }
    interface OnItemClickListener extends OnItemClickCallback { }
}
