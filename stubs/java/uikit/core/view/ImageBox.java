// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/** Another name the files use for IconView. */
public class ImageBox extends IconView {
    public ImageBox(Context context) { super(context); }
}
