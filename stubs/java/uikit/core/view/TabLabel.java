// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.content.Context;

/** A TabItem whose colours, text size, scale and alpha the tab factory sets. */
public class TabLabel extends TabItem {
    public TabLabel(Context context) { super(context); }

    public void setSelectedTextColor(int color) { selectedColor = color; applyState(false); }
    public void setSelectedColor(int color) { setSelectedTextColor(color); }

    public void setNormalTextColor(int color) { normalColor = color; applyState(false); }
    public void setNormalColor(int color) { setNormalTextColor(color); }
    public void setUnselectedTextColor(int color) { setNormalTextColor(color); }
    public void setUnselectedColor(int color) { setNormalTextColor(color); }

    public void setTextSize(int size) { textSize = size; applyState(false); }

    public void setSelectedScale(double scale) { selectedScale = (float) scale; }
    public void setScale(double scale) { setSelectedScale(scale); }

    public void setSelectedAlpha(double alpha) { selectedAlpha = (float) alpha; }
}
