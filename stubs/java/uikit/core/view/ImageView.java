// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/** Another name the files use for IconView (not android.widget.ImageView). */
public class ImageView extends IconView {
    public ImageView(Context context) { super(context); }
}
