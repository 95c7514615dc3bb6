// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The bar ChannelTabs draws under its selected tab: size and corner radius in dp, and one colour
 * per tab (the selected tab's index picks the colour, wrapping round the list).
 */
public class IndicatorStyle extends Component {
    int[] colors = {0xFFFF4B42};
    double barWidth = 20;
    double barHeight = 3;
    double radius;
    double spacing;
    // Drawing variants the callers pick; this bar has one look, so they are kept as plain values.
    int mode;
    int style;
    int type;
    double strokeWidth;

    protected IndicatorStyle(Context context) { super(context, new View(context)); }

    int barWidthPx() { return dp(barWidth); }
    int barHeightPx() { return dp(barHeight); }
    int bottomSpacingPx() { return dp(spacing); }

    /** Colours the bar for the tab at this index. */
    void paint(int index) {
        GradientDrawable shape = new GradientDrawable();
        int color = colors == null || colors.length == 0 ? 0xFFFF4B42 : colors[Math.floorMod(index, colors.length)];
        shape.setColor(color);
        shape.setCornerRadius(dp(radius));
        view.setBackground(shape);
    }
}
