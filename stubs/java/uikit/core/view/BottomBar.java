// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/**
 * Another name the files use for RefreshLayout. Its own settings (auto scroll, looping, indicator,
 * mode, scrolling, divider) change nothing in this container, so they are kept as plain values.
 */
public class BottomBar extends RefreshLayout {
    private boolean autoScroll;
    private boolean looping;
    private boolean indicatorVisible;
    private int mode;
    private boolean scrollEnabled = true;
    private boolean dividerEnabled = true;

    public BottomBar(Context context) { super(context); }

    public void setAutoScroll(boolean enabled) { autoScroll = enabled; }
    public void setLooping(boolean enabled) { looping = enabled; }
    public void setIndicatorVisible(boolean visible) { indicatorVisible = visible; }
    public void setMode(int value) { mode = value; }
    public void setScrollEnabled(boolean enabled) { scrollEnabled = enabled; }
    public void setDividerEnabled(boolean enabled) { dividerEnabled = enabled; }
}
