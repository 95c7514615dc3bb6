// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/** Another name the files use for BasePage. */
public class BaseView extends BasePage {
    public BaseView(Context context) { super(context); }
}
