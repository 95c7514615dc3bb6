// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.content.Context;

/** An IndicatorStyle the indicator factory configures: colours, size, radius and variant. */
public class IndicatorView extends IndicatorStyle {
    public IndicatorView(Context context) { super(context); }

    public void setColors(int[] values) { colors = values; }
    public void setWidth(double width) { barWidth = width; }
    public void setHeight(double height) { barHeight = height; }
    public void setIndicatorWidth(double width) { setWidth(width); }
    public void setIndicatorHeight(double height) { setHeight(height); }
    public void setRadius(double value) { radius = value; }
    public void setSpacing(double value) { spacing = value; }
    public void setStrokeWidth(double value) { strokeWidth = value; }
    public void setMode(int value) { mode = value; }
    public void setStyle(int value) { style = value; }
    public void setType(int value) { type = value; }
}
