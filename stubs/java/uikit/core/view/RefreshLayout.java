// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Container of one scrolling child (a GridListView or a ScrollBox). When the child reaches its end,
 * or the user pulls down at its top, it calls the refresh / load-more callback the caller set (in
 * this app those load the next page) and shows a small spinner. It fires at most once until one
 * of the finish methods ends that state.
 */
public class RefreshLayout extends Component {
    public interface OnRefreshCallback { void dispatch(); }
    public interface OnLoadMoreListener { void dispatch(); }

    private final ArrayList<View> contents = new ArrayList<>();
    private final HashMap<View, Integer> lastScrollY = new HashMap<>();
    private final ProgressBar spinner;
    private OnRefreshCallback refreshCallback;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullEnabled = true;
    private boolean loading;

    public RefreshLayout(Context context) {
        super(context, new PullFrame(context));
        PullFrame frame = (PullFrame) view;
        frame.owner = this;
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(View.GONE);
        int size = dp(28);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = dp(8);
        lp.bottomMargin = dp(8);
        frame.addView(spinner, lp);
    }

    public void addComponent(Component child) {
        View childView = child.getView();
        if (childView.getParent() instanceof ViewGroup) ((ViewGroup) childView.getParent()).removeView(childView);
        ((ViewGroup) view).addView(childView, ((ViewGroup) view).indexOfChild(spinner));
        contents.add(childView);
        if (child instanceof GridListView) {
            ((GridListView) child).addEndListener(new Runnable() {
                @Override
                public void run() { fire(false); }
            });
        }
    }

    public void setOnRefreshCallback(OnRefreshCallback callback) { refreshCallback = callback; }
    public void setRefreshCallback(OnRefreshCallback callback) { setOnRefreshCallback(callback); }
    public void setOnLoadMoreListener(OnLoadMoreListener listener) { loadMoreListener = listener; }

    /** Turns the pull-down gesture on or off; reaching the end still loads more. */
    public void setRefreshEnabled(boolean enabled) { pullEnabled = enabled; }
    public void setHeaderEnabled(boolean enabled) { setRefreshEnabled(enabled); }

    /** Ends the loading state, so the next end of the list may fire again. */
    public void finishLoading() {
        loading = false;
        spinner.setVisibility(View.GONE);
    }
    public void finishRefresh() { finishLoading(); }
    public void finishLoadMore() { finishLoading(); }
    /** Called by the pages once a page has arrived: ends the loading state like finishLoading. */
    public void refresh() { finishLoading(); }

    private void fire(boolean fromTop) {
        if (loading || (refreshCallback == null && loadMoreListener == null)) return;
        loading = true;
        ((FrameLayout.LayoutParams) spinner.getLayoutParams()).gravity =
                (fromTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
        spinner.requestLayout();
        spinner.setVisibility(View.VISIBLE);
        if (refreshCallback != null) refreshCallback.dispatch();
        if (loadMoreListener != null) loadMoreListener.dispatch();
    }

    /** The scrolling view inside a child: the child itself or its first list / scroll view. */
    private static View scrollTarget(View v) {
        if (v instanceof AbsListView || v instanceof ScrollView || !(v instanceof ViewGroup)) return v;
        ViewGroup group = (ViewGroup) v;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = scrollTarget(group.getChildAt(i));
            if (found instanceof AbsListView || found instanceof ScrollView) return found;
        }
        return v;
    }

    private boolean contentCanScrollUp() {
        for (View content : contents) {
            if (scrollTarget(content).canScrollVertically(-1)) return true;
        }
        return false;
    }

    /** A scroll child other than a GridListView fires when it is scrolled to its bottom. */
    private void checkScrolledToBottom() {
        for (View content : contents) {
            if (content instanceof GridListView.Grid) continue;
            View target = scrollTarget(content);
            Integer last = lastScrollY.get(target);
            int y = target.getScrollY();
            if (last != null && last == y) continue;
            lastScrollY.put(target, y);
            if (target.canScrollVertically(-1) && !target.canScrollVertically(1)) fire(false);
        }
    }

    /** The frame: watches its children's scrolling and turns a pull down at the top into a refresh. */
    static class PullFrame extends FrameLayout {
        RefreshLayout owner;
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean pulling;
        private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (owner != null) owner.checkScrolledToBottom();
            }
        };

        PullFrame(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
        }

        @Override
        protected void onDetachedFromWindow() {
            getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
            super.onDetachedFromWindow();
        }

        private boolean pullUsable() { return owner != null && owner.pullEnabled && !owner.loading; }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!pullUsable()) return false;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    pulling = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && dy > Math.abs(ev.getX() - downX) * 2 && !owner.contentCanScrollUp()) {
                        pulling = true;
                        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!pulling) return super.onTouchEvent(ev);
            float dy = Math.max(0, ev.getY() - downY);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float shift = Math.min(dy / 3f, Component.dp(getContext(), 80));
                    for (View content : owner.contents) content.setTranslationY(shift);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    for (View content : owner.contents) content.setTranslationY(0);
                    pulling = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy > Component.dp(getContext(), 70)) {
                        owner.fire(true);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
