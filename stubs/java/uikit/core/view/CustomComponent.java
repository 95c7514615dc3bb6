// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/** Another name the files use for BasePage. */
public class CustomComponent extends BasePage {
    public CustomComponent(Context context) { super(context); }
}
