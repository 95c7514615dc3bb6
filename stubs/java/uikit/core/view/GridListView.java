// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Adapter grid: the caller sets how many items there are, how many columns, and a factory that
 * builds a BasePage for a position (or refills the one it is given back). A tap on an item calls
 * the item click callback with the item page's layout and its position.
 */
public class GridListView extends Component {
    /** Builds a new item page (retView null) or refills the one given back. */
    public interface ItemFactory { BasePage dispatch(int index, BasePage retView); }
    public interface ChannelItemFactory extends ItemFactory { }
    public interface ItemRenderer { BaseView dispatch(int index, BaseView convertView); }
    public interface OnCreateItemListener { CustomComponent dispatch(int position, CustomComponent convertView); }

    private final Grid grid;
    private final Adapter adapter = new Adapter();
    private final ArrayList<Runnable> endListeners = new ArrayList<>();
    private ItemFactory factory;
    private ItemClickListener.OnItemClickCallback clickCallback;
    private int itemCount;
    private int reportedCount = -1;
    private boolean userScrolling;
    // Features this grid does not have (header, footer, its own refresh/load-more, dividers,
    // fill mode): the callers only switch them off, so they are kept as plain values.
    private boolean headerEnabled;
    private boolean footerEnabled;
    private boolean loadMoreEnabled;
    private boolean refreshEnabled;
    private boolean dividerEnabled;
    private int fillMode;

    public GridListView(Context context) {
        super(context, new Grid(context));
        grid = (Grid) view;
        grid.setNumColumns(1);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setSelector(new ColorDrawable(0));
        grid.setAdapter(adapter);
        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int state) {
                userScrolling = state != SCROLL_STATE_IDLE;
                if (userScrolling) checkEnd(grid.getLastVisiblePosition(), true);
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                checkEnd(first + visible - 1, false);
            }
        });
    }

    // ---- data ----

    public void setItemCount(int count) {
        itemCount = Math.max(0, count);
        adapter.notifyDataSetChanged();
    }
    public void setCount(int count) { setItemCount(count); }

    public void setItemFactory(ItemFactory itemFactory) {
        factory = itemFactory;
        adapter.notifyDataSetChanged();
    }
    public void setAdapterCallback(ItemFactory itemFactory) { setItemFactory(itemFactory); }

    public void setItemRenderer(final ItemRenderer renderer) {
        setItemFactory(renderer == null ? null : new ItemFactory() {
            @Override
            public BasePage dispatch(int index, BasePage retView) {
                return renderer.dispatch(index, (BaseView) retView);
            }
        });
    }

    public void setOnCreateItemListener(final OnCreateItemListener listener) {
        setItemFactory(listener == null ? null : new ItemFactory() {
            @Override
            public BasePage dispatch(int index, BasePage retView) {
                return listener.dispatch(index, (CustomComponent) retView);
            }
        });
    }

    // ---- item click ----

    public void setOnItemClickCallback(ItemClickListener.OnItemClickCallback callback) {
        clickCallback = callback;
        adapter.notifyDataSetChanged();
    }
    public void setItemClickListener(ItemClickListener.OnItemClickCallback callback) { setOnItemClickCallback(callback); }
    public void setOnItemClickListener(ItemClickListener.OnItemClickCallback callback) { setOnItemClickCallback(callback); }

    // ---- layout and scrolling ----

    public void setColumnCount(int columns) { grid.setNumColumns(Math.max(1, columns)); }
    public void setSpanCount(int columns) { setColumnCount(columns); }

    public void setScrollEnabled(boolean enabled) { grid.scrollEnabled = enabled; }
    public void setAllowScroll(boolean enabled) { setScrollEnabled(enabled); }

    public void setScrollBarEnabled(boolean enabled) { grid.setVerticalScrollBarEnabled(enabled); }
    public void setShowScrollBar(boolean enabled) { setScrollBarEnabled(enabled); }

    public void setOverScrollEnabled(boolean enabled) {
        grid.setOverScrollMode(enabled ? View.OVER_SCROLL_IF_CONTENT_SCROLLS : View.OVER_SCROLL_NEVER);
    }
    public void setOverScroll(boolean enabled) { setOverScrollEnabled(enabled); }

    public void setHeaderEnabled(boolean enabled) { headerEnabled = enabled; }
    public void setFooterEnabled(boolean enabled) { footerEnabled = enabled; }
    public void setLoadMoreEnabled(boolean enabled) { loadMoreEnabled = enabled; }
    public void setRefreshEnabled(boolean enabled) { refreshEnabled = enabled; }
    public void setRefreshHeaderEnabled(boolean enabled) { setRefreshEnabled(enabled); }
    public void setDividerEnabled(boolean enabled) { dividerEnabled = enabled; }
    public void setFillMode(int mode) { fillMode = mode; }

    // ---- end of list (RefreshLayout listens here) ----

    void addEndListener(Runnable listener) { endListeners.add(listener); }

    /**
     * Reports the end once the last item is visible: again when the count has changed since the
     * last report, or while the user is scrolling (a drag at the end asks for more).
     */
    private void checkEnd(int lastVisible, boolean force) {
        int total = adapter.getCount();
        if (total == 0 || endListeners.isEmpty() || lastVisible < total - 1) return;
        if (!force && !userScrolling && total == reportedCount) return;
        reportedCount = total;
        for (Runnable listener : new ArrayList<>(endListeners)) listener.run();
    }

    /** The android grid: expands to all its rows inside a vertical scroller; can be kept still. */
    static class Grid extends GridView {
        boolean scrollEnabled = true;

        Grid(Context context) { super(context); }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
                if (getMeasuredHeight() < getMinimumHeight()) {
                    setMeasuredDimension(getMeasuredWidth(), getMinimumHeight());
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return scrollEnabled && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return scrollEnabled && super.onTouchEvent(ev);
        }
    }

    /** Each cell is a frame holding one item page's view; the frame's tag is the page. */
    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() { return factory == null ? 0 : itemCount; }

        @Override
        public Object getItem(int position) { return position; }

        @Override
        public long getItemId(int position) { return position; }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            FrameLayout cell = convertView instanceof FrameLayout ? (FrameLayout) convertView : new FrameLayout(context);
            BasePage old = cell.getTag() instanceof BasePage ? (BasePage) cell.getTag() : null;
            final BasePage page = factory == null ? null : factory.dispatch(position, old);
            if (page == null) {
                cell.removeAllViews();
                cell.setTag(null);
                return cell;
            }
            if (page != old) {
                cell.removeAllViews();
                View pageView = page.getView();
                if (pageView.getParent() instanceof ViewGroup) ((ViewGroup) pageView.getParent()).removeView(pageView);
                cell.addView(pageView);
                cell.setTag(page);
            }
            if (clickCallback != null) {
                page.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickCallback != null) clickCallback.dispatch(page.getLayout(), position);
                    }
                });
            }
            return cell;
        }
    }
}
