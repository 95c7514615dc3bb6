// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Pager of BasePages, one shown at a time. A page's view is attached the first time the page is
 * shown (so it loads then) and is hidden, not detached, when another page is shown. Adding a page
 * already held changes nothing. A horizontal swipe moves to the next or previous page unless
 * swiping is off.
 */
public class ItemList extends Component {
    public interface SelectionCallback { void dispatch(int position); }
    public interface PageChangeCallback { void dispatch(int pageIndex); }

    private final ArrayList<BasePage> pages = new ArrayList<>();
    private final ArrayList<SelectionCallback> pageListeners = new ArrayList<>();
    private SelectionCallback selectionCallback;
    private PageChangeCallback pageChangeCallback;
    private int current = -1;
    private boolean swipeEnabled = true;

    public ItemList(Context context) {
        super(context, new PagerFrame(context));
        ((PagerFrame) view).owner = this;
    }

    // ---- pages ----

    public void addPage(BasePage page) {
        if (page == null || pages.contains(page)) return;
        pages.add(page);
        if (current < 0) show(0);
    }
    public void addItem(BasePage page) { addPage(page); }
    public void addView(BasePage page) { addPage(page); }
    public void addPanel(BasePage page) { addPage(page); }

    public void setCurrentPage(int index, boolean smooth) { show(index); }

    public void setSwipeEnabled(boolean enabled) { swipeEnabled = enabled; }
    public void setNestedScroll(boolean enabled) { view.setNestedScrollingEnabled(enabled); }

    public void setSelectionCallback(SelectionCallback callback) { selectionCallback = callback; }
    public void setPageChangeCallback(PageChangeCallback callback) { pageChangeCallback = callback; }

    // ---- for ChannelTabs ----

    int pageCount() { return pages.size(); }
    int currentIndex() { return current; }
    void addPageListener(SelectionCallback listener) { pageListeners.add(listener); }

    private void show(int index) {
        if (index < 0 || index >= pages.size() || index == current) return;
        ViewGroup frame = (ViewGroup) view;
        if (current >= 0) pages.get(current).getView().setVisibility(View.GONE);
        View pageView = pages.get(index).getView();
        pageView.setTranslationX(0);
        pageView.setVisibility(View.VISIBLE);
        if (pageView.getParent() != frame) {
            if (pageView.getParent() instanceof ViewGroup) ((ViewGroup) pageView.getParent()).removeView(pageView);
            frame.addView(pageView);
        }
        current = index;
        if (selectionCallback != null) selectionCallback.dispatch(index);
        if (pageChangeCallback != null) pageChangeCallback.dispatch(index);
        for (SelectionCallback listener : new ArrayList<>(pageListeners)) listener.dispatch(index);
    }

    private boolean hasPage(int index) { return index >= 0 && index < pages.size(); }

    /** The frame that holds the page views and turns horizontal swipes into page changes. */
    static class PagerFrame extends FrameLayout {
        ItemList owner;
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean dragging;
        private int direction;

        PagerFrame(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        private boolean swipeUsable() { return owner != null && owner.swipeEnabled && owner.pages.size() > 1; }

        @Override
        public boolean canScrollHorizontally(int dir) {
            return swipeUsable() && owner.hasPage(owner.current + (dir > 0 ? 1 : -1));
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!swipeUsable()) return false;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    return startDragIfHorizontal(ev, true);
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!swipeUsable()) return super.onTouchEvent(ev);
            float dx = ev.getX() - downX;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging) startDragIfHorizontal(ev, false);
                    if (dragging && owner.current >= 0) owner.pages.get(owner.current).getView().setTranslationX(dx);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        if (owner.current >= 0) owner.pages.get(owner.current).getView().setTranslationX(0);
                        boolean far = Math.abs(dx) > Component.dp(getContext(), 60);
                        if (ev.getActionMasked() == MotionEvent.ACTION_UP && far && (dx < 0) == (direction > 0)) {
                            owner.show(owner.current + direction);
                        }
                    }
                    dragging = false;
                    return true;
                default:
                    return true;
            }
        }

        private boolean startDragIfHorizontal(MotionEvent ev, boolean checkChildren) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy) * 1.5f) return false;
            int dir = dx < 0 ? 1 : -1;
            if (!owner.hasPage(owner.current + dir)) return false;
            if (checkChildren && childCanScroll(this, false, dir, (int) downX, (int) downY)) return false;
            direction = dir;
            dragging = true;
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }

        /** True when a view under the point (a nested pager, a horizontal scroller) can move that way. */
        private static boolean childCanScroll(View v, boolean checkSelf, int dir, int x, int y) {
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                int sx = v.getScrollX();
                int sy = v.getScrollY();
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View child = group.getChildAt(i);
                    if (child.getVisibility() == View.VISIBLE
                            && x + sx >= child.getLeft() && x + sx < child.getRight()
                            && y + sy >= child.getTop() && y + sy < child.getBottom()
                            && childCanScroll(child, true, dir, x + sx - child.getLeft(), y + sy - child.getTop())) {
                        return true;
                    }
                }
            }
            return checkSelf && v.canScrollHorizontally(dir);
        }
    }
}
