/*
 * Builds one tab of the main screen. It holds a rounded banner with a list, three fixed-height
 * bars that neither scroll nor take focus, two icon-and-label rows, and a channel tab strip above
 * a pager list. onInit only creates and lays out the views. bindEvents then styles the tab strip
 * through two factories, attaches pagerList, hands over the titles and fills the pager with one
 * SearchResultPage per channel. tabTitles holds five titles, and bindEvents adds five pages in the
 * same order.
 */
package com.mt.yssp;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

import uikit.core.view.ChannelTabs;
import uikit.core.view.TabItem;
import uikit.core.view.TabLabel;
import uikit.core.view.IndicatorStyle;
import uikit.core.view.IndicatorView;

import uikit.core.view.Container;
import uikit.core.view.FrameLayout;
import uikit.core.view.ScrollBar;
import uikit.core.view.ActionButton;
import uikit.core.view.ItemList;
import uikit.core.view.TextLabel;
import uikit.core.view.IconView;
import uikit.core.view.BasePage;

import uikit.core.view.ArrayUtil;

public class CategoryPage extends BasePage {
    public CategoryPage(Context context) {
        super(context);
    }

    /**
     * All view fields are public and null until onInit runs; bindEvents reads tabStrip and
     * pagerList, so it depends on onInit having run first.
     */
    public Container rootLayout;
    public ActionButton headerImage;
    public Container headerContent;
    public ItemList headerList;
    public ScrollBar sortBar;
    public Container sortLabelHost;
    public FrameLayout sortRow;
    public IconView sortIcon;
    public TextLabel sortLabel;
    public ScrollBar filterBar;
    public Container filterHost;
    public Container filterRow;
    public IconView filterIcon;
    public TextLabel filterLabel;
    public ScrollBar yearBar;
    public Container yearHost;
    public ChannelTabs tabStrip;
    public ItemList pagerList;
    /**
     * The order lines up with the addTab calls: the first title sits at index 0, and the first
     * page added takes pager position 0 with channel id "1", so the title at index i sits beside
     * id i+1. Adding or removing a title calls for the same change to the addTab calls.
     */
    public ArrayList<String> tabTitles = ArrayUtil.asList (new String[]{"首页", "电视剧", "电影", "综艺", "动漫"});

    @Override
    public void onInit() {
        setLayout(rootLayout = new Container(context));
        headerImage = new ActionButton(context);
        headerContent = new Container(context);
        headerList = new ItemList(context);
        sortBar = new ScrollBar(context);
        sortLabelHost = new Container(context);
        sortRow = new FrameLayout(context);
        sortIcon = new IconView(context);
        sortLabel = new TextLabel(context);
        filterBar = new ScrollBar(context);
        filterHost = new Container(context);
        filterRow = new Container(context);
        filterIcon = new IconView(context);
        filterLabel = new TextLabel(context);
        yearBar = new ScrollBar(context);
        yearHost = new Container(context);
        tabStrip = new ChannelTabs(context);
        pagerList = new ItemList(context);
        rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setPaddingLeft(0);
        rootLayout.setPaddingRight(0);
        rootLayout.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Children that draw past the root's bounds are cut off.
        rootLayout.setClipChildren(true);
        rootLayout.setFocusable(true);
        rootLayout.addComponent (headerImage);
        headerImage.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        headerImage.setFixedHeight(160);
        headerImage.setPaddingTop(0);
        headerImage.setRadius(45);
        headerImage.setPaddingBottom(0);
        rootLayout.addRule(headerImage, 5);
        headerImage.setBackgroundResource(R.drawable.bg_banner);
        headerImage.addComponent (headerContent);
        headerContent.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        headerContent.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        headerContent.addComponent (headerList);
        headerList.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        headerList.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addComponent (sortBar);
        sortBar.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortBar.setFixedHeight(90);
        // Scrolling is off and the bar takes no focus; filterBar and yearBar repeat these same
        // settings, each hosting a wrap-content container in a 90-high bar.
        sortBar.setScrollEnabled(false);
        sortBar.setFocusable(false);
        sortBar.addComponent (sortLabelHost);
        sortLabelHost.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortLabelHost.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addComponent (sortRow);
        sortRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortRow.setFixedHeight(38);
        rootLayout.addRule(sortRow, 8);
        rootLayout.setChildMarginBottom(sortRow, 2);
        sortRow.setFocusable(false);
        sortRow.addComponent (sortIcon);
        sortIcon.setFixedWidth(25);
        sortIcon.setFixedHeight(25);
        // sortIcon is centered on both axes inside sortRow, while filterIcon below relies on
        // filterRow.setGravity(16) instead.
        sortRow.setChildCenterVertical (sortIcon, true);
        sortIcon.setImageResource(R.drawable.ic_sort);
        sortRow.setChildCenterHorizontal(sortIcon, true);
        sortIcon.setLayerType(1);
        sortRow.setChildMargin (sortIcon, 3);
        sortRow.addComponent (sortLabel);
        sortLabel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        sortLabel.setGravity(16);
        sortLabel.setText("最新发布");
        sortLabel.setTextSize(17);
        sortLabel.setBold(true);
        sortLabel.setTextColor(-16777216);
        sortRow.setChildMargin(sortLabel, 3);
        // Weight 1 is set on sortLabel only; filterLabel in the matching row gets no weight.
        sortRow.setChildWeight(sortLabel, 1);
        rootLayout.addComponent (filterBar);
        filterBar.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        filterBar.setFixedHeight(90);
        filterBar.setScrollEnabled(false);
        filterBar.setFocusable(false);
        filterBar.addComponent (filterHost);
        filterHost.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        filterHost.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addComponent (filterRow);
        filterRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        filterRow.setFixedHeight(38);
        rootLayout.setChildGravity(filterRow, 0);
        filterRow.setGravity(16);
        filterRow.setFocusable(false);
        filterRow.addComponent (filterIcon);
        filterIcon.setFixedWidth(25);
        filterIcon.setFixedHeight(25);
        filterIcon.setImageResource(R.drawable.ic_filter);
        filterIcon.setLayerType(1);
        filterRow.setChildMargin (filterIcon, 3);
        filterRow.addComponent (filterLabel);
        filterLabel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        filterLabel.setGravity(16);
        filterLabel.setText("最新发布");
        filterLabel.setTextSize(17);
        filterLabel.setBold(true);
        filterLabel.setTextColor(-16777216);
        filterRow.setChildMargin(filterLabel, 3);
        rootLayout.addComponent (yearBar);
        yearBar.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        yearBar.setFixedHeight(90);
        yearBar.setScrollEnabled(false);
        yearBar.setFocusable(false);
        yearBar.addComponent (yearHost);
        yearHost.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        yearHost.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addComponent (tabStrip);
        tabStrip.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The strip is a fixed 34-high row; pagerList, added after it, is sized to match its
        // parent.
        tabStrip.setFixedHeight(34);
        rootLayout.addComponent (pagerList);
        pagerList.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pagerList.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addRule(pagerList, 15);
    }

    @Override
    public void bindEvents() {
        // The factory is called with each tab's index and title but uses neither, so every tab
        // gets a new TabLabel with the same two colors, text size 18 and a 0.9 scale.
        tabStrip.setTabLabelFactory(new ChannelTabs.TabLabelFactory() {
            @Override
            public TabItem dispatch(int index, String title) {
                TabLabel tabLabel = new TabLabel(context);
                tabLabel.setSelectedTextColor(-16777216);
                tabLabel.setNormalTextColor(-6908266);
                tabLabel.setTextSize(18);
                tabLabel.setScale(0.9);
                return tabLabel;
            }
        });
        // Each call builds a fresh indicator of type 1, 14 by 6 with corner radius 2; the color
        // array has five entries, the same count as tabTitles.
        tabStrip.setIndicatorFactory(new ChannelTabs.IndicatorFactory() {
            @Override
            public IndicatorStyle dispatch() {
                IndicatorView indicator = new IndicatorView(context);
                indicator.setType(1);
                indicator.setWidth(14.0);
                indicator.setHeight(6.0);
                indicator.setRadius(2.0);
                indicator.setColors(new int[]{-46526, -205212, -9180940, -8998657, -3767298});
                return indicator;
            }
        });
        // The pager is attached and the titles set before any page exists; the pages come from the
        // addTab calls that follow.
        tabStrip.setPager (pagerList);
        tabStrip.setTitles(tabTitles);
        // The channel ids are passed as strings. Each call creates a separate SearchResultPage.
        addTab("1");
        addTab("2");
        addTab("3");
        addTab("4");
        addTab("5");
    }

    /**
     * Appends one SearchResultPage carrying the given channel id. Pages take pager positions in call
     * order, so the first call is position 0.
     */
    public final void addTab(String channelId) {
        // Each call makes a new page even for a repeated id, so calling addTab("1") twice gives
        // two pages.
        SearchResultPage page = new SearchResultPage(context);
        // channelId is set before addItem, so the page already carries its id when pagerList
        // receives it.
        page.channelId = channelId;
        pagerList.addItem (page);
    }
}
