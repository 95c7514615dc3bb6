// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/** Another name the files use for ProgressBar. */
public class ProgressView extends ProgressBar {
    public ProgressView(Context context) { super(context); }
}
