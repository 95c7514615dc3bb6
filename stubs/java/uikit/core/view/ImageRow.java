// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.view.View;

/**
 * Another name the files use for Container, which can also place a child at a fraction of the
 * free space (MovieListView's indicator image: 0.0, 0.0 is the top-left corner).
 */
public class ImageRow extends Container {
    public ImageRow(Context context) { super(context); }

    public void setChildLeftRatio(Component child, final double ratio) {
        final View v = child.getView();
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View parent, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                v.setTranslationX((float) (ratio * (parent.getWidth() - v.getWidth())) - v.getLeft());
            }
        });
    }

    public void setChildTopRatio(Component child, final double ratio) {
        final View v = child.getView();
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View parent, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                v.setTranslationY((float) (ratio * (parent.getHeight() - v.getHeight())) - v.getTop());
            }
        });
    }
}
