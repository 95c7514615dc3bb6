// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

/** Another name the files use for ItemClickListener. */
public interface ListPanel extends ItemClickListener { }
