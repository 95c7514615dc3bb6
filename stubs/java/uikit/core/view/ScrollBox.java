// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/**
 * A vertical android.widget.ScrollView holding one child (ScrollBar is the horizontal one).
 * Scrolling by touch can be turned off.
 */
public class ScrollBox extends Component {
    public ScrollBox(Context context) { super(context, new VerticalScroll(context)); }

    ScrollBox(Context context, android.widget.FrameLayout scrollView) { super(context, scrollView); }

    android.widget.FrameLayout scroll() { return (android.widget.FrameLayout) view; }

    public void addComponent(Component child) {
        View v = child.getView();
        android.widget.FrameLayout.LayoutParams params = frameParams(v);
        scroll().addView(v, params);
    }

    /** false stops the user from scrolling it. */
    public void setScrollEnabled(boolean enabled) {
        if (view instanceof VerticalScroll) ((VerticalScroll) view).enabled = enabled;
        else ((HorizontalScroll) view).enabled = enabled;
    }

    /** Stretches the child to fill the visible area when it is smaller. */
    public void setFillViewport(boolean fill) {
        if (view instanceof ScrollView) ((ScrollView) view).setFillViewport(fill);
        else ((HorizontalScrollView) view).setFillViewport(fill);
    }
    /** -1 (fill): stretches the child as setFillViewport(true) does. */
    public void setFillMode(int mode) { setFillViewport(mode == -1); }

    /** Whether the scroll bars show (false on MovieListView's and NoticeDialogView's scrollers). */
    public void setVerticalScrollEnabled(boolean shown) { view.setVerticalScrollBarEnabled(shown); }
    public void setHorizontalScrollEnabled(boolean shown) { view.setHorizontalScrollBarEnabled(shown); }

    /** View.OVER_SCROLL_* (2: never). */
    public void setMode(int overScrollMode) { view.setOverScrollMode(overScrollMode); }

    @SuppressLint("ClickableViewAccessibility")
    static final class VerticalScroll extends ScrollView {
        boolean enabled = true;
        VerticalScroll(Context context) { super(context); }
        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) { return enabled && super.onInterceptTouchEvent(e); }
        @Override
        public boolean onTouchEvent(MotionEvent e) { return enabled && super.onTouchEvent(e); }
    }

    @SuppressLint("ClickableViewAccessibility")
    static final class HorizontalScroll extends HorizontalScrollView {
        boolean enabled = true;
        HorizontalScroll(Context context) { super(context); }
        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) { return enabled && super.onInterceptTouchEvent(e); }
        @Override
        public boolean onTouchEvent(MotionEvent e) { return enabled && super.onTouchEvent(e); }
    }
}
