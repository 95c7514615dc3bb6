// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.content.Context;

/** A horizontal scroller: an android.widget.HorizontalScrollView holding one child. */
public class ScrollBar extends ScrollBox {
    public ScrollBar(Context context) { super(context, new HorizontalScroll(context)); }

    public void setEnabledScroll(boolean enabled) { setScrollEnabled(enabled); }
}
