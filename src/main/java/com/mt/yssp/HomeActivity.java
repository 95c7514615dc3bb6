/*
 * Builds the home page: a search bar, a row of channel tabs and a paged content list, plus a
 * dialog for choosing a video site. onInit creates every component and nests them, and onLoad
 * depends on it having run because it wires handlers onto those same fields. onLoad reads the
 * stored site address. If one starting with "http" exists, it requests that site's category list,
 * and handleCategories turns each returned category into a tab and a VodListPage. Otherwise it
 * fills the list with the five fixed channel pages. Choosing a site in the dialog stores its name
 * and address and then opens SplashActivity.
 */
package com.mt.yssp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import uikit.core.view.PopupDialog;
import uikit.core.view.Toast;
import uikit.core.view.MessageToast;
import uikit.core.view.ChannelTabs;
import uikit.core.view.TabItem;
import uikit.core.view.TabLabel;
import uikit.core.view.IndicatorStyle;
import uikit.core.view.IndicatorView;
import uikit.core.view.BottomBar;

import uikit.core.view.JsonUtil;
import uikit.core.view.ActivityNavigator;
import uikit.core.view.Container;
import uikit.core.view.FrameLayout;
import uikit.core.view.ActionButton;
import uikit.core.view.ItemList;
import uikit.core.view.Component;
import uikit.core.view.TextLabel;
import uikit.core.view.IconView;
import uikit.core.view.JsonArrayUtil;
import uikit.core.view.BasePage;
import uikit.core.view.GridListView;
import uikit.core.view.HttpClient;
import uikit.core.view.SettingsStore;

import uikit.core.view.ListUtil;
import uikit.core.view.ArrayUtil;

import uikit.core.view.StringUtil2;
import uikit.core.view.UrlBuilder;

public class HomeActivity extends BasePage {

    // <editor-fold defaultstate="collapsed" desc="variables">
    public HttpClient httpClient = new HttpClient();
    /**
     * Tab titles used with the fixed channel pages, in the same order as the five channel views
     * added in onLoad's default branch.
     */
    public ArrayList<String> categories = ArrayUtil.asList(new String[]{"最新", "电视剧", "电影", "综艺", "动漫"});
    /**
     * Parallel to siteApis: entry i of each list comes from the same site object, so one index
     * selects a matching name and address.
     */
    public ArrayList<Object> siteNames = new ArrayList<Object>();
    public ArrayList<Object> siteApis = new ArrayList<Object>();
    public Container rootLayout;
    public Container searchBar;
    public TextLabel brandText;
    public FrameLayout searchRow;
    public ActionButton searchButton;
    public Container searchBox;
    public IconView searchIcon;
    public TextLabel searchHint;
    public Container actionBox;
    public IconView switchSiteButton;
    public IconView refreshIcon;
    public FrameLayout tabRow;
    public ChannelTabs channelTabs;
    public Container tabAction;
    public IconView tabActionIcon;
    public Container contentContainer;
    public ItemList contentList;
    public BottomBar bottomBar;
    /**
     * The five built-in channel pages, created in onInit before any layout so that onLoad can add
     * or configure them.
     */
    public MovieListView latestChannel;
    public VodListPanel dramaChannel;
    public MovieListPage movieChannel;
    public VarietyListPage varietyChannel;
    public AnimeListPage animeChannel;
    // </editor-fold>

    public HomeActivity(Context context) {
        super(context);
    }

    // <editor-fold defaultstate="collapsed" desc="onInit">
    @Override
    public void onInit() {
        // Channel pages are built first because both branches of onLoad use them.
        this.latestChannel = new MovieListView(this.context);
        this.dramaChannel = new VodListPanel(this.context);
        this.movieChannel = new MovieListPage(this.context);
        this.varietyChannel = new VarietyListPage(this.context);
        this.animeChannel = new AnimeListPage(this.context);

        // The root container becomes the page layout here, and every other component created below
        // is nested inside it.
        this.setLayout(this.rootLayout = new Container(this.context));
        this.searchBar = new Container(this.context);
        this.brandText = new TextLabel(this.context);
        this.searchRow = new FrameLayout(this.context);
        this.searchButton = new ActionButton(this.context);
        this.searchBox = new Container(this.context);
        this.searchIcon = new IconView(this.context);
        this.searchHint = new TextLabel(this.context);
        this.actionBox = new Container(this.context);
        this.switchSiteButton = new IconView(this.context);
        this.refreshIcon = new IconView(this.context);
        this.tabRow = new FrameLayout(this.context);
        this.channelTabs = new ChannelTabs(this.context);
        this.tabAction = new Container(this.context);
        this.tabActionIcon = new IconView(this.context);
        this.contentContainer = new Container(this.context);
        this.contentList = new ItemList(this.context);
        this.bottomBar = new BottomBar(this.context);
        this.rootLayout.setWidth(LayoutParams.MATCH_PARENT);
        this.rootLayout.setHeight(LayoutParams.MATCH_PARENT);
        this.rootLayout.setBackgroundColor(Color.WHITE);
        this.rootLayout.setClipChildren(true);
        this.rootLayout.addComponent(searchBar);
        {
            this.searchBar.setWidth(LayoutParams.MATCH_PARENT);
            // Fixed 58-high bar; brandText and searchRow are laid out across it and centred
            // vertically by the gravity below.
            this.searchBar.setFixedHeight(58);
            this.searchBar.setPaddingLeft(15);
            this.searchBar.setPaddingRight(20);
            this.searchBar.setGravity(Gravity.CENTER_VERTICAL);
            this.searchBar.addComponent(brandText);
            {
                this.brandText.setText("天天影视");
                this.brandText.setTextSize(20);
                this.brandText.setBold(true);
                this.searchBar.setMarginEnd(brandText, 10);
                this.brandText.setTextColor(Color.BLACK);
            }
            this.searchBar.addComponent(searchRow);
            {
                this.searchRow.setWidth(LayoutParams.MATCH_PARENT);
                this.searchRow.setHeight(LayoutParams.MATCH_PARENT);
                this.searchRow.addComponent(searchButton);
                {
                    this.searchButton.setWidth(LayoutParams.MATCH_PARENT);
                    this.searchButton.setFixedHeight(32);
                    this.searchButton.setPaddingTop(0);
                    this.searchButton.setRadius(75);
                    this.searchButton.setPaddingBottom(0);
                    this.searchRow.setAlignStart(searchButton, true);
                    this.searchRow.setAlignTop(searchButton, true);
                    // The end margin of 90 stops the search pill short of the right edge, where
                    // actionBox sits. Its two 30-wide icons plus the 8 margin between them take 68
                    // of its 100 width.
                    this.searchRow.setMarginEnd(searchButton, 90);
                    this.searchButton.setStyle(1);
                }
                // The grey box with icon and hint is the button's content, so a tap anywhere on it
                // reaches the search button's click handler.
                this.searchButton.addComponent(searchBox);
                {
                    this.searchBox.setWidth(LayoutParams.MATCH_PARENT);
                    this.searchBox.setHeight(LayoutParams.MATCH_PARENT);
                    this.searchBox.setBackgroundColor(0xFFF5F5F5);
                    this.searchBox.setGravity(Gravity.CENTER_VERTICAL);
                    this.searchBox.addComponent(searchIcon);
                    {
                        this.searchIcon.setFixedWidth(18);
                        this.searchIcon.setFixedHeight(18);
                        this.searchBox.setMarginStart(searchIcon, 10);
                        this.searchIcon.setImageResource(R.drawable.ic_search);
                        this.searchBox.setMarginEnd(searchIcon, 10);
                    }
                    this.searchBox.addComponent(searchHint);
                    {
                        this.searchHint.setWidth(LayoutParams.MATCH_PARENT);
                        this.searchHint.setHeight(LayoutParams.MATCH_PARENT);
                        this.searchHint.setGravity(Gravity.CENTER_VERTICAL);
                        this.searchHint.setText("搜索");
                        this.searchHint.setTextColor(0xFFBCBCBC);
                        this.searchHint.setTextSize(15);
                    }
                }
                this.searchRow.addComponent(actionBox);
                {
                    this.actionBox.setFixedWidth(100);
                    this.actionBox.setHeight(LayoutParams.MATCH_PARENT);
                    this.searchRow.setAlignStart(actionBox, true);
                    this.searchRow.setAlignEnd(actionBox, true);
                    // END gravity pushes switchSiteButton and refreshIcon to the right of the
                    // 100-wide box.
                    this.actionBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                    this.actionBox.addComponent(switchSiteButton);
                    {
                        this.switchSiteButton.setFixedWidth(30);
                        this.switchSiteButton.setFixedHeight(30);
                        this.switchSiteButton.setImageResource(R.drawable.ic_switch_site);
                        this.actionBox.setMarginEnd(switchSiteButton, 8);
                    }
                    this.actionBox.addComponent(refreshIcon);
                    {
                        this.refreshIcon.setFixedWidth(30);
                        this.refreshIcon.setFixedHeight(30);
                        this.refreshIcon.setImageResource(R.drawable.ic_refresh);
                    }
                }
            }
        }
        this.rootLayout.addComponent(tabRow);
        {
            this.tabRow.setWidth(LayoutParams.MATCH_PARENT);
            this.tabRow.setFixedHeight(34);
            this.tabRow.setPaddingLeft(15);
            this.tabRow.setPaddingRight(15);
            this.tabRow.addComponent(channelTabs);
            {
                this.channelTabs.setWidth(LayoutParams.MATCH_PARENT);
                this.channelTabs.setHeight(LayoutParams.MATCH_PARENT);
                // This end margin of 30 equals tabAction's fixed width of 30, so the tabs stop
                // before the action icon.
                this.tabRow.setMarginEnd(channelTabs, 30);
                this.tabRow.setAlignStart(channelTabs, true);
                this.tabRow.setAlignTop(channelTabs, true);
            }
            this.tabRow.addComponent(tabAction);
            {
                this.tabAction.setFixedWidth(30);
                this.tabAction.setHeight(LayoutParams.MATCH_PARENT);
                this.tabAction.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                this.tabRow.setAlignStart(tabAction, true);
                this.tabRow.setAlignEnd(tabAction, true);
                this.tabAction.addComponent(tabActionIcon);
                {
                    this.tabActionIcon.setFixedWidth(30);
                    this.tabActionIcon.setFixedHeight(30);
                    this.tabActionIcon.setImageResource(R.drawable.ic_tab_action);
                }
            }
        }
        this.rootLayout.addComponent(contentContainer);
        {
            this.contentContainer.setWidth(LayoutParams.MATCH_PARENT);
            this.contentContainer.setHeight(LayoutParams.MATCH_PARENT);
            this.contentContainer.addComponent(contentList);
            {
                this.contentList.setWidth(LayoutParams.MATCH_PARENT);
                this.contentList.setHeight(LayoutParams.MATCH_PARENT);
            }
            // bottomBar is added after contentList inside the same container.
            this.contentContainer.addComponent(bottomBar);
        }

    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="loadData">
    @Override
    public void onLoad() {
        // The store is opened before any getString or putString call in this page, including those
        // in the click handlers.
        SettingsStore.init(this.getActivity(), "数据");
        // Each response from httpClient, and only the first request made in onLoad, goes to
        // handleCategories together with its bytes and URL.
        this.httpClient.setResponseCallback(new HttpClient.OnResponseCallback() {

            @Override
            public void dispatch(String response, byte[] responseBytes, String url) {
                handleCategories(response, responseBytes, url);
            }
        });
        this.searchButton.setClickable(true);
        // Tapping the search pill opens SearchPage through openSearch.
        this.searchButton.setClickHandler(new Component.ClickHandler() {

            @Override
            public void dispatch() {
                openSearch();
            }
        });
        this.httpClient.setResponseCallback(new HttpClient.OnResponseCallback() {

            @Override
            public void dispatch(String response, byte[] responseBytes, String url) {
                handleCategories(response, responseBytes, url);
            }
        });
        this.searchButton.setClickable(true);
        this.searchButton.setClickHandler(new Component.ClickHandler() {

            @Override
            public void dispatch() {
                openSearch();
            }
        });

        // A missing address reads as the empty default, which fails the "http" prefix test and
        // falls to the default branch. Stored addresses beginning with "https" pass the test.
        if (StringUtil2.startsWith(SettingsStore.getString("站点地址", ""), "http")) {
            baseUrl = SettingsStore.getString("站点地址", "https://api.wujinapi.cc/api.php/provide/vod/");
            Toast.show(SettingsStore.getString("站点名称", ""), 2000);
            // The request is asynchronous, so onLoad continues at once and the category tabs are
            // added later in handleCategories. Arguments are the URL, no extra parameters, 6000
            // and the UTF-8 charset.
            this.httpClient.getAsync(baseUrl, null, 6000, "UTF-8");
            ArrayUtil.normalize(this.categories);
            // For one specific stored site name, latestChannel gets a fixed list of category ids,
            // split on commas, instead of its own.
            if (StringUtil2.equals(SettingsStore.getString("站点名称", ""), "CK影视")) {
                latestChannel.categoryIds = StringUtil2.split("28,29,30,31,32,33,34,35,36,37,38,", ",");
            }
            // The latest channel queries the same site address the category request used.
            latestChannel.apiHost = baseUrl;
        } else {
            MessageToast.show("已为您加载默认线路", null, 2000);
            // Pages are added in the same order as the titles in categories, so tab position i
            // shows page i.
            contentList.addView(latestChannel);
            contentList.addView(dramaChannel);
            contentList.addView(movieChannel);
            contentList.addView(varietyChannel);
            contentList.addView(animeChannel);
        }
        // Every tab gets the same styling: the index and title arguments are not read here.
        this.channelTabs.setTabLabelFactory(new ChannelTabs.TabLabelFactory() {

            @Override
            public TabItem dispatch(int index, String title) {
                TabLabel item = new TabLabel(context);
                item.setSelectedTextColor(Color.BLACK);
                item.setUnselectedTextColor(-6908266);
                item.setTextSize(18);
                item.setSelectedScale(0.9);
                return item;
            }
        });
        // The indicator factory builds one styled IndicatorView, with five colours given in order.
        this.channelTabs.setIndicatorFactory(new ChannelTabs.IndicatorFactory() {

            @Override
            public IndicatorStyle dispatch() {
                IndicatorView indicator = new IndicatorView(context);
                indicator.setMode(2);
                indicator.setWidth(32.0);
                indicator.setHeight(14.0);
                indicator.setRadius(6.0);
                indicator.setSpacing(2.0);
                indicator.setColors(new int[]{-46526, -205212, -9180940, -8998657, -3767298});
                return indicator;
            }
        });
        // The tabs are bound to contentList before the pages and titles below are set.
        this.channelTabs.bindContentView(contentList);
        this.contentList.addView(latestChannel);
        // The tabs are set from the five fixed titles in both branches. With a stored site,
        // handleCategories later adds more tabs with addTab.
        this.channelTabs.setTabs(this.categories);
        this.switchSiteButton.setClickable(true);
        this.switchSiteButton.setClickHandler(new Component.ClickHandler() {

            @Override
            public void dispatch() {
                // Both lists are cleared on each tap so that reopening the dialog rebuilds them
                // rather than appending the sites a second time.
                ListUtil.clear(siteNames);
                ListUtil.clear(siteApis);
                // Reads the array at sites.data in SourceConfig.configJson. Each element must be
                // an object whose "name" and "api" values are strings, or the casts throw
                // ClassCastException.
                JSONObject sites = (JSONObject) JsonUtil.get(JsonUtil.parse(SourceConfig.configJson), "sites");
                JSONArray list = (JSONArray) JsonUtil.get(sites, "data");
                for (int i = 0; i < JsonArrayUtil.length(list); i++) {
                    JSONObject siteItem = JsonArrayUtil.getObject(list, i);
                    String siteName = (String) JsonUtil.get(siteItem, "name");
                    String siteApi = (String) JsonUtil.get(siteItem, "api");
                    ListUtil.add(siteNames, siteName);
                    ListUtil.add(siteApis, siteApi);
                }
                final PopupDialog dialog = new PopupDialog();
                dialog.setMaxHeight(30);
                final DataSourceSwitchView switchView = new DataSourceSwitchView(context);
                // One grid cell per site. Entry 0 of siteNames becomes cell 0, and so on.
                switchView.sourceSwitch.setCount(ListUtil.size(siteNames));
                switchView.sourceSwitch.setItemFactory(new GridListView.ItemFactory() {

                    @Override
                    public BasePage dispatch(final int index, BasePage convertView) {
                        LoadingResourceView loadingView = new LoadingResourceView(context);
                        // A recycled cell is reused in place of the freshly built one, and its
                        // text and click handler are overwritten for the new index.
                        if (convertView != null) {
                            loadingView = (LoadingResourceView) convertView;
                        }
                        loadingView.loadingText.setText((String) ListUtil.get(siteNames, index));
                        loadingView.titleRow.setClickable(true);
                        loadingView.titleRow.setClickHandler(new Component.ClickHandler() {

                            @Override
                            public void dispatch() {
                                // The name and address at the same index are saved together, so
                                // the next onLoad takes the "http" branch whenever this site's
                                // address starts with "http".
                                SettingsStore.putString("站点名称", (String) ListUtil.getValue(siteNames, index));
                                SettingsStore.putString("站点地址", (String) ListUtil.getValue(siteApis, index));
                                // SplashActivity is opened before the dialog is dismissed. The
                                // stored choice is only read when onLoad runs again.
                                ActivityNavigator.newActivity(getContext(), SplashActivity.class);
                                dialog.dismiss();
                            }
                        });
                        // The close button belongs to the shared switchView, not to a cell, so
                        // each cell build sets the same dismiss handler on it again.
                        switchView.closeButton.setClickable(true);
                        switchView.closeButton.setClickHandler(new Component.ClickHandler() {

                            @Override
                            public void dispatch() {
                                dialog.dismiss();
                            }
                        });
                        return loadingView;
                    }
                });
                dialog.setContent(switchView);
                dialog.show();
            }
        });
    }
    /**
     * Site address set in onLoad's stored-site branch and passed to each page made in
     * handleCategories.
     */
    public String baseUrl = "";

    /**
     * Creates one page for a single category and appends it to contentList. Call order therefore
     * decides page order, which matches the tab order that handleCategories builds.
     */
    public final void addChannel(String baseUrl, String categoryId) {
        VodListPage channelPage = new VodListPage(context);
        channelPage.baseUrl = baseUrl;
        channelPage.categoryId = categoryId;
        contentList.addView(channelPage);
    }

    /**
     * Adds the "最新" tab first. For a response with a non-empty "class" array of 10 entries, the
     * loop adds tabs and pages for entries 0 to 5, giving seven new tabs and six pages. An empty
     * response adds only the "最新" tab.
     */
    private void handleCategories(String response, byte[] responseBytes, String url) {
        this.channelTabs.addTab("最新");
        if (!StringUtil2.isEmpty(response)) {
            JSONArray list = (JSONArray) JsonUtil.get(JsonUtil.parse(response), "class");
            // Reads the first six entries of "class", or all of them when it holds fewer.
            for (int i = 0; i < 6 && i < JsonArrayUtil.length(list); i++) {
                JSONObject item = JsonArrayUtil.getObject(list, i);
                // type_id must be a JSON integer, because the cast to Integer throws
                // ClassCastException for a string or any other type.
                int typeId = (Integer) JsonUtil.get(item, "type_id");
                String typeName = (String) JsonUtil.get(item, "type_name");
                this.channelTabs.addTab(typeName);
                // The tab is added before its page, so tab k+1 (after "最新") and the k-th added
                // page come from the same category entry.
                addChannel(baseUrl, UrlBuilder.build(typeId));
            }
        }// </editor-fold>
    }

    /**
     * Opens SearchPage as a new activity using this page's context.
     */
    private void openSearch() {
        ActivityNavigator.newActivity(getContext(), SearchPage.class);
    }
}
