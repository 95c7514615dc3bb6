// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of tabs bound to an ItemList: a tap on a tab shows that page, and a page change
 * in the pager moves the selection. The caller's TabLabelFactory makes each tab and its
 * IndicatorFactory the bar drawn under the selected tab.
 */
public class ChannelTabs extends Component {
    public interface TabLabelFactory { TabItem dispatch(int index, String title); }
    public interface IndicatorFactory { IndicatorStyle dispatch(); }

    private final FrameLayout frame;
    private final LinearLayout strip;
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<TabItem> tabs = new ArrayList<>();
    private TabLabelFactory labelFactory;
    private IndicatorStyle indicator;
    private ItemList pager;
    private int selected;

    public ChannelTabs(Context context) {
        super(context, new HorizontalScrollView(context));
        HorizontalScrollView scroll = (HorizontalScrollView) view;
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.setFillViewport(true);
        frame = new FrameLayout(context);
        scroll.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        frame.addView(strip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        strip.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                placeIndicator();
            }
        });
    }

    // ---- factories ----

    public void setTabLabelFactory(TabLabelFactory factory) {
        labelFactory = factory;
        rebuildTabs();
    }
    public void setLabelFactory(TabLabelFactory factory) { setTabLabelFactory(factory); }

    public void setIndicatorFactory(IndicatorFactory factory) {
        if (indicator != null) frame.removeView(indicator.getView());
        indicator = factory == null ? null : factory.dispatch();
        if (indicator != null) {
            View bar = indicator.getView();
            if (bar.getParent() instanceof ViewGroup) ((ViewGroup) bar.getParent()).removeView(bar);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(indicator.barWidthPx(), indicator.barHeightPx(), Gravity.BOTTOM | Gravity.START);
            lp.bottomMargin = indicator.bottomSpacingPx();
            // Behind the labels, so a tall bar reads as a highlight under the text.
            frame.addView(bar, 0, lp);
        }
        select(selected);
    }

    // ---- titles ----

    public void setTitles(List<String> values) {
        titles.clear();
        if (values != null) titles.addAll(values);
        rebuildTabs();
    }
    public void setTabs(List<String> values) { setTitles(values); }

    public void addTab(String title) {
        titles.add(title == null ? "" : title);
        addTabView(titles.size() - 1);
        select(selected);
    }

    // ---- pager binding ----

    public void bindContentView(ItemList content) {
        pager = content;
        if (content == null) return;
        content.addPageListener(new ItemList.SelectionCallback() {
            @Override
            public void dispatch(int position) {
                if (pager == content) select(position);
            }
        });
        if (content.currentIndex() >= 0) select(content.currentIndex());
    }
    public void setContentView(ItemList content) { bindContentView(content); }
    public void setPager(ItemList content) { bindContentView(content); }
    public void setContent(ItemList content) { bindContentView(content); }

    // ---- internals ----

    private void rebuildTabs() {
        strip.removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.size(); i++) addTabView(i);
        select(selected);
    }

    private void addTabView(final int index) {
        TabItem tab = labelFactory == null ? null : labelFactory.dispatch(index, titles.get(index));
        if (tab == null) tab = new TabItem(context);
        tab.setTitle(titles.get(index));
        View tabView = tab.getView();
        if (tabView.getParent() instanceof ViewGroup) ((ViewGroup) tabView.getParent()).removeView(tabView);
        strip.addView(tabView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onTabClick(index); }
        });
        tabs.add(tab);
    }

    private void onTabClick(int index) {
        if (pager == null) {
            select(index);
        } else if (index < pager.pageCount()) {
            pager.setCurrentPage(index, true);
        }
    }

    private void select(int index) {
        selected = Math.max(0, index);
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).applyState(i == selected);
        if (indicator != null) indicator.paint(selected);
        placeIndicator();
        if (selected < tabs.size()) {
            final View tabView = tabs.get(selected).getView();
            view.post(new Runnable() {
                @Override
                public void run() {
                    int x = tabView.getLeft() - (view.getWidth() - tabView.getWidth()) / 2;
                    ((HorizontalScrollView) view).smoothScrollTo(Math.max(0, x), 0);
                }
            });
        }
    }

    private void placeIndicator() {
        if (indicator == null) return;
        View bar = indicator.getView();
        if (selected >= tabs.size()) {
            bar.setVisibility(View.INVISIBLE);
            return;
        }
        View tabView = tabs.get(selected).getView();
        bar.setTranslationX(tabView.getLeft() + (tabView.getWidth() - indicator.barWidthPx()) / 2f);
        bar.setVisibility(tabView.getWidth() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
