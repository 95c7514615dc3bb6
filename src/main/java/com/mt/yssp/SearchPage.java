/*
 * Searches video sites by keyword and shows each site's results in its own page of a tabbed pager.
 * onInit builds every view, including the 25 slot views, so it must run before onSetup. onSetup
 * wires the button and pager, turns saved keywords into clickable labels, reads each slot's name
 * and api from SourceConfig's sites.data, and adds one tab and one pager page per slot. The search
 * button, a history label and a page change all call fetchPage, which queries one site, refills
 * the shared VodStore lists and gives that site's slot a row factory over copies of them.
 * saveHistory maintains the keyword file read at setup.
 */
package com.mt.yssp;

import android.net.Uri;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import uikit.core.view.Toast;
import uikit.core.view.LoadingHelper;
import uikit.core.view.ChannelTabs;
import uikit.core.view.TabItem;
import uikit.core.view.TabLabel;
import uikit.core.view.IndicatorStyle;
import uikit.core.view.IndicatorView;

import uikit.core.view.ImageLoader;

import uikit.core.view.JsonUtil;
import uikit.core.view.ActivityNavigator;
import uikit.core.view.BaseActivity;
import uikit.core.view.Container;
import uikit.core.view.FrameLayout;
import uikit.core.view.ScrollBar;
import uikit.core.view.ActionButton;
import uikit.core.view.ItemList;
import uikit.core.view.Component;
import uikit.core.view.TextLabel;
import uikit.core.view.ToggleButton;
import uikit.core.view.IconView;
import uikit.core.view.JsonArrayUtil;
import uikit.core.view.BasePage;
import uikit.core.view.Prefs;
import uikit.core.view.GridListView;
import uikit.core.view.HttpClient;
import uikit.core.view.StorageUtil;
import uikit.core.view.FileUtil;

import uikit.core.view.ListUtil;

import uikit.core.view.StringUtil;
import uikit.core.view.StringUtil2;
import uikit.core.view.UrlBuilder;

/**
 * Search screen that sends one keyword query to one of the first 25 configured sites and shows the
 * results in a tab per site. Slot i, tab i, siteNames[i] and siteApis[i] all refer to the same
 * site.
 */
public class SearchPage extends BaseActivity {

	//顶层容器
	public Container rootLayout;

	//顶部搜索
	public Container searchBar;
	public TextLabel appTitle;
	public FrameLayout toolbar;
	public ActionButton searchIcon;
	public Container searchInputRow;
	public IconView searchInputIcon;
	public TextLabel searchLabel;
	/**
	 * Every search reads its keyword from this control's getText, whether the button, a history
	 * label or a page change started it.
	 */
	public ToggleButton searchInput;
	public Container searchButtonRow;
	public IconView searchButtonIcon;
	public IconView searchButton;
	public FrameLayout historyBar;
	public Container historyClearRow;
	public IconView historyClearIcon;
	public TextLabel historyLabel;
	public ScrollBar historyScroll;
	/**
	 * Receives one LabelPanel view per saved keyword in onSetup; saveHistory does not add to it,
	 * so a new keyword appears here only after the page is set up again.
	 */
	public Container historyList;

	//中间容器
	public Container contentLayout;
	/**
	 * Gets one tab per slot, titled with the site name read from config at the same index.
	 */
	public ChannelTabs siteTabs;
	/**
	 * Holds the slot views in slotList order via addCategory, so the page index it reports to
	 * onPageChanged is also the index into siteApis and slotList.
	 */
	public ItemList pager;
	/**
	 * The 25 slot fields enter slotList in numeric order in onSetup, so categorySlot01 is index 0
	 * and is the site searched by the button and by history labels.
	 */
	public MainScreenView categorySlot01;
	public MainScreenView categorySlot02;
	public MainScreenView categorySlot03;
	public MainScreenView categorySlot04;
	public MainScreenView categorySlot05;
	public MainScreenView categorySlot06;
	public MainScreenView categorySlot07;
	public MainScreenView categorySlot08;
	public MainScreenView categorySlot09;
	public MainScreenView categorySlot10;
	public MainScreenView categorySlot11;
	public MainScreenView categorySlot12;
	public MainScreenView categorySlot13;
	public MainScreenView categorySlot14;
	public MainScreenView categorySlot15;
	public MainScreenView categorySlot16;
	public MainScreenView categorySlot17;
	public MainScreenView categorySlot18;
	public MainScreenView categorySlot19;
	public MainScreenView categorySlot20;
	public MainScreenView categorySlot21;
	public MainScreenView categorySlot22;
	public MainScreenView categorySlot23;
	public MainScreenView categorySlot24;
	public MainScreenView categorySlot25;

	//接口地址列表
	public ArrayList<Object> siteNames = new ArrayList<>();
	/**
	 * Filled together with siteNames in one loop bounded by slotList's size, so both lists hold
	 * one entry per slot and entry i belongs to slot i; fetchPage reads each request's base URL
	 * from here.
	 */
	public ArrayList<Object> siteApis = new ArrayList<>();
	/**
	 * The keyword is appended right after the trailing "wd=", so this suffix must keep ending with
	 * that parameter.
	 */
	public String searchUrlSuffix = "?ac=list&ac=videolist&wd=";
	public int pageNumber = 1;
	/**
	 * Holds a JSON array of keyword strings; onSetup reads it only when it exists, and saveHistory
	 * rewrites it after each button search.
	 */
	public String historyFilePath = StorageUtil.getRootDir() + "/萤石视频/搜索记录.json";
	/**
	 * Loaded once in onSetup and not updated afterwards in this class.
	 */
	public ArrayList<Object> historyItems = new ArrayList<>();

	//HTTP 请求
	public HttpClient httpClient = new HttpClient();

	//视图列表
	public ArrayList<Object> slotList = new ArrayList<>();

	/**
	 * Builds the view tree only. The root holds the search bar (a title, plus a toolbar with the
	 * input row and the button row), the history header, the history list inside its scroll view,
	 * and the content area with tabs above the pager. Slots are created here but enter the pager
	 * only in onSetup.
	 */
	@Override
	public void onInit() {
		//创建控件
		categorySlot01 = new MainScreenView(this);
		categorySlot02 = new MainScreenView(this);
		categorySlot03 = new MainScreenView(this);
		categorySlot04 = new MainScreenView(this);
		categorySlot05 = new MainScreenView(this);
		categorySlot06 = new MainScreenView(this);
		categorySlot07 = new MainScreenView(this);
		categorySlot08 = new MainScreenView(this);
		categorySlot09 = new MainScreenView(this);
		categorySlot10 = new MainScreenView(this);
		categorySlot11 = new MainScreenView(this);
		categorySlot12 = new MainScreenView(this);
		categorySlot13 = new MainScreenView(this);
		categorySlot14 = new MainScreenView(this);
		categorySlot15 = new MainScreenView(this);
		categorySlot16 = new MainScreenView(this);
		categorySlot17 = new MainScreenView(this);
		categorySlot18 = new MainScreenView(this);
		categorySlot19 = new MainScreenView(this);
		categorySlot20 = new MainScreenView(this);
		categorySlot21 = new MainScreenView(this);
		categorySlot22 = new MainScreenView(this);
		categorySlot23 = new MainScreenView(this);
		categorySlot24 = new MainScreenView(this);
		categorySlot25 = new MainScreenView(this);
		rootLayout = new Container(this);
		// rootLayout becomes the page's layout before any child is attached; every other view
		// hangs below it.
		setLayout(rootLayout);
		searchBar = new Container(this);
		appTitle = new TextLabel(this);
		toolbar = new FrameLayout(this);
		searchIcon = new ActionButton(this);
		searchInputRow = new Container(this);
		searchInputIcon = new IconView(this);
		searchLabel = new TextLabel(this);
		searchInput = new ToggleButton(this);
		searchButtonRow = new Container(this);
		searchButtonIcon = new IconView(this);
		searchButton = new IconView(this);
		historyBar = new FrameLayout(this);
		historyClearRow = new Container(this);
		historyClearIcon = new IconView(this);
		historyLabel = new TextLabel(this);
		historyScroll = new ScrollBar(this);
		historyList = new Container(this);
		contentLayout = new Container(this);
		siteTabs = new ChannelTabs(this);
		pager = new ItemList(this);
		//设置布局
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		rootLayout.setBackgroundColor(-1);
		rootLayout.setFillParent(true);
		//添加控件
		rootLayout.addComponent(searchBar);
		//设置布局
		searchBar.setWidth(-1);
		searchBar.setHeightDp(58);
		searchBar.setPaddingLeft(15);
		searchBar.setPaddingRight(20);
		searchBar.setGravity(16);
		//添加控件
		searchBar.addComponent(appTitle);
		appTitle.setText("天天影视");
		appTitle.setTextSize(20);
		appTitle.setBold(true);
		searchBar.setChildMarginEnd(appTitle, 10);
		appTitle.setTextColor(-16777216);
		appTitle.setFocusable(false);
		searchBar.addComponent(toolbar);
		//设置布局
		toolbar.setWidth(-1);
		toolbar.setHeight(-1);
		//添加控件
		toolbar.addComponent(searchIcon);
		searchIcon.setWidth(-1);
		searchIcon.setHeightDp(38);
		searchIcon.setIconPadding(0);
		searchIcon.setRadius(75);
		searchIcon.setIconGravity(0);
		toolbar.setChildCenterVertical(searchIcon, true);
		toolbar.setChildCenterHorizontal(searchIcon, true);
		toolbar.setChildMarginEnd(searchIcon, 90);
		searchIcon.setItemCount(1);
		searchIcon.setItemPadding(10);
		searchIcon.addComponent(searchInputRow);
		//设置布局
		searchInputRow.setWidth(-1);
		searchInputRow.setHeight(-1);
		searchInputRow.setBackgroundColor(-657931);
		searchInputRow.setGravity(16);
		//添加控件
		searchInputRow.addComponent(searchInputIcon);
		searchInputIcon.setWidthDp(18);
		searchInputIcon.setHeightDp(18);
		searchInputRow.setChildMarginStart(searchInputIcon, 10);
		searchInputIcon.setImageResource(R.drawable.ic_search_input);
		searchInputRow.setChildMarginEnd(searchInputIcon, 10);
		searchInputRow.addComponent(searchLabel);
		searchLabel.setWidth(-2);
		searchLabel.setHeight(-1);
		searchLabel.setGravity(16);
		searchLabel.setText("搜索");
		searchLabel.setTextColor(-4408132);
		searchLabel.setTextSize(15);
		searchLabel.setFocusable(false);
		searchInputRow.addComponent(searchInput);
		searchInput.setWidth(-1);
		searchInput.setTextSize(16);
		searchInput.setHint(" ");
		searchInput.setText(" ");
		toolbar.addComponent(searchButtonRow);
		//设置布局
		searchButtonRow.setWidthDp(100);
		searchButtonRow.setHeight(-1);
		toolbar.setChildCenterVertical(searchButtonRow, true);
		toolbar.setChildAlignEnd(searchButtonRow, true);
		searchButtonRow.setGravity(8388629);
		//添加控件
		searchButtonRow.addComponent(searchButtonIcon);
		searchButtonIcon.setWidthDp(30);
		searchButtonIcon.setHeightDp(30);
		searchButtonIcon.setImageResource(R.drawable.ic_search_button_icon);
		searchButtonRow.setChildMarginEnd(searchButtonIcon, 8);
		searchButtonRow.addComponent(searchButton);
		searchButton.setWidthDp(30);
		searchButton.setHeightDp(30);
		searchButton.setImageResource(R.drawable.ic_search_button);
		searchButton.setVisibility(0);
		rootLayout.addComponent(historyBar);
		//设置布局
		historyBar.setWidth(-1);
		historyBar.setHeightDp(34);
		historyBar.setPaddingLeft(15);
		historyBar.setPaddingRight(15);
		//添加控件
		historyBar.addComponent(historyClearRow);
		//设置布局
		historyClearRow.setWidthDp(30);
		historyClearRow.setHeight(-1);
		historyClearRow.setGravity(8388629);
		historyBar.setChildCenterVertical(historyClearRow, true);
		historyBar.setChildAlignEnd(historyClearRow, true);
		//添加控件
		historyClearRow.addComponent(historyClearIcon);
		historyClearIcon.setWidthDp(30);
		historyClearIcon.setHeightDp(30);
		historyClearIcon.setImageResource(R.drawable.ic_history_clear);
		historyBar.addComponent(historyLabel);
		historyLabel.setText("搜索历史");
		historyLabel.setTextSize(18);
		historyLabel.setBold(true);
		historyLabel.setTextColor(-16777216);
		rootLayout.addComponent(historyScroll);
		//设置布局
		historyScroll.setEnabledScroll(false);
		historyScroll.setWidth(-1);
		//添加控件
		historyScroll.addComponent(historyList);
		rootLayout.addComponent(contentLayout);
		//设置布局
		contentLayout.setWidth(-1);
		contentLayout.setHeight(-1);
		contentLayout.setFillParent(true);
		//添加控件
		contentLayout.addComponent(siteTabs);
		//设置布局
		siteTabs.setWidth(-1);
		siteTabs.setHeightDp(43);
		//添加控件
		contentLayout.addComponent(pager);
		//设置布局
		pager.setWidth(-1);
		pager.setHeight(-1);
		pager.setNestedScroll(true);
	}

	/**
	 * Uses the slot fields and views that onInit creates, so it must run after it. Its steps
	 * depend on their order: slotList is filled before the site loop because that loop's bound is
	 * slotList's size, and siteApis is filled before the addCategory loop reads it.
	 */
	@Override
	public void onSetup() {
		//设置事件
		searchButton.setClickable(true);
		// This is the only path that saves history, and it searches the first site whatever page
		// is showing.
		searchButton.setClickHandler(new Component.ClickHandler() {
				@Override
				public void dispatch() {
					runSearch();
				}
			});
		// A page change searches the site at that page's index with the current input, so each
		// page shown runs a fresh query for its own site.
		pager.setPageChangeCallback(new ItemList.PageChangeCallback() {
				@Override
				public void dispatch(int pageIndex) {
					onPageChanged(pageIndex);
				}
			});
		ActivityNavigator.setOrientation(this, -1);
		ActivityNavigator.setImmersive(this, true);
		ActivityNavigator.setStatusBarVisible(this, false);
		// Replaces the placeholder text set in onInit with the launching intent's "播放标题" extra (the
		// row title SearchResultPage passes), or "" when the intent has none.
		searchInput.setText(Prefs.getString(ActivityNavigator.getActivityTitle(this), "播放标题"));
		//加入图源
		ListUtil.addItem(slotList, categorySlot01);
		// Insertion order fixes the slot index used everywhere else: categorySlot01 is index 0,
		// categorySlot25 is index 24.
		ListUtil.addItem(slotList, categorySlot02);
		ListUtil.addItem(slotList, categorySlot03);
		ListUtil.addItem(slotList, categorySlot04);
		ListUtil.addItem(slotList, categorySlot05);
		ListUtil.addItem(slotList, categorySlot06);
		ListUtil.addItem(slotList, categorySlot07);
		ListUtil.addItem(slotList, categorySlot08);
		ListUtil.addItem(slotList, categorySlot09);
		ListUtil.addItem(slotList, categorySlot10);
		ListUtil.addItem(slotList, categorySlot11);
		ListUtil.addItem(slotList, categorySlot12);
		ListUtil.addItem(slotList, categorySlot13);
		ListUtil.addItem(slotList, categorySlot14);
		ListUtil.addItem(slotList, categorySlot15);
		ListUtil.addItem(slotList, categorySlot16);
		ListUtil.addItem(slotList, categorySlot17);
		ListUtil.addItem(slotList, categorySlot18);
		ListUtil.addItem(slotList, categorySlot19);
		ListUtil.addItem(slotList, categorySlot20);
		ListUtil.addItem(slotList, categorySlot21);
		ListUtil.addItem(slotList, categorySlot22);
		ListUtil.addItem(slotList, categorySlot23);
		ListUtil.addItem(slotList, categorySlot24);
		ListUtil.addItem(slotList, categorySlot25);

		//加载搜索历史
		if (FileUtil.exists(historyFilePath)) {
			// Replaces historyItems with the parsed file content passed through
			// Rc4Utils.toReversedList; when the file is absent, both the list and the history row
			// stay empty.
			historyItems = Rc4Utils.toReversedList(JsonArrayUtil.parseArray(FileUtil.readString(historyFilePath, "UTF-8")));
			for (int index = 0; index < ListUtil.size(historyItems); index++) {
				LabelPanel labelPanel = new LabelPanel(this);
				// The cast assumes each entry is a string, which holds for entries written by
				// saveHistory.
				labelPanel.label.setText((String) ListUtil.getItem(historyItems, index));
				historyList.addView(labelPanel.getView());
				labelPanel.rootLayout.setClickable(true);
				// Each handler captures its own labelPanel, so a click searches that label's text.
				// Unlike runSearch, it always queries site 0 without saving history, and it passes
				// the text through StringUtil.decode first.
				labelPanel.rootLayout.setClickHandler(new Component.ClickHandler() {
						@Override
						public void dispatch() {
							//设置文本内容
							searchInput.setText(labelPanel.label.getText());
							//请求网络数据
							fetchPage(0, StringUtil.decode(searchInput.getText()));
						}
					});
			}
		}

		//初始化顶部标签页
		siteTabs.setTabLabelFactory(new ChannelTabs.TabLabelFactory() {
				// Ignores both arguments, so every tab gets the same colors, text size and scale.
				@Override
				public TabItem dispatch(int index, String title) {
					TabLabel tabLabel = new TabLabel(SearchPage.this);
					tabLabel.setSelectedColor(-16777216);
					tabLabel.setUnselectedColor(-6908266);
					tabLabel.setTextSize(18);
					tabLabel.setSelectedScale(0.9);
					return tabLabel;
				}
			});
		// Returns a new indicator with the same style on each call.
		siteTabs.setIndicatorFactory(new ChannelTabs.IndicatorFactory() {
				@Override
				public IndicatorStyle dispatch() {
					IndicatorView indicator = new IndicatorView(SearchPage.this);
					indicator.setStyle(2);
					indicator.setWidth(32.0);
					indicator.setHeight(14.0);
					indicator.setRadius(6.0);
					indicator.setStrokeWidth(2.0);
					indicator.setColors(new int[]{-46526, -205212, -9180940, -8998657, -3767298});
					return indicator;
				}
			});
		siteTabs.setContentView(pager);

		//创建对应的视图
		JSONObject configObject = JsonUtil.parse(SourceConfig.configJson);
		JSONObject sitesObject = (JSONObject) JsonUtil.getValue(configObject, "sites");
		JSONArray siteArray = (JSONArray) JsonUtil.getValue(sitesObject, "data");
		for (int siteIndex = 0; siteIndex < ListUtil.size(slotList); siteIndex++) {
			JSONObject siteConfig = JsonArrayUtil.getObject(siteArray, siteIndex);
			String siteName = (String) JsonUtil.getValue(siteConfig, "name");
			String siteApi = (String) JsonUtil.getValue(siteConfig, "api");
			ListUtil.addItem(siteNames, siteName);
			ListUtil.addItem(siteApis, siteApi);
			// Tab order matches slot order, so tab i carries slot i's site name.
			siteTabs.addTab(siteName);
		}
		// Runs after the first loop because it reads siteApis by index; pages are added in slot
		// order, so page i shows slot i.
		for (int index = 0; index < ListUtil.size(slotList); index++) {
			addCategory((MainScreenView) ListUtil.getItemAt(slotList, index), (String) ListUtil.getItemAt(siteApis, index));
		}
	}

	//按下搜索按钮
	private void runSearch() {
		// Clearing the ten shared lists here matters when the input is empty: VodStore is emptied
		// even though no request is sent, while rows already shown keep their own copies. When a
		// request does run, fetchPage clears the lists again.
		ListUtil.clear(VodStore.vodNames);
		ListUtil.clear(VodStore.vodPics);
		ListUtil.clear(VodStore.vodPlayUrls);
		ListUtil.clear(VodStore.vodExtras);
		ListUtil.clear(VodStore.vodIds);
		ListUtil.clear(VodStore.vodTypeNames);
		ListUtil.clear(VodStore.vodTimes);
		ListUtil.clear(VodStore.vodRemarks);
		ListUtil.clear(VodStore.vodClasses);
		ListUtil.clear(VodStore.vodBlurbs);
		// Only non-empty input is saved, and it is sent exactly as typed to the first site.
		if (!StringUtil2.isEmpty(searchInput.getText())) {
			saveHistory(searchInput.getText());
			fetchPage(0, searchInput.getText());
		}
	}

	//加载指定图源的当前页内容并刷新
	public final void fetchPage(int siteIndex, String keyword) {
		// The request URL is site api + suffix + keyword + page. With api "B", keyword "K" and
		// pageNumber 1 it is "B?ac=list&ac=videolist&wd=K&pg=1". The keyword goes in URL-encoded, and
		// pageNumber stays 1 inside this class.
		String requestUrl = ListUtil.getItem(siteApis, siteIndex) + searchUrlSuffix + Uri.encode(keyword) + "&pg=" + pageNumber;
		// Cleared before the request because the reply appends rather than replaces. With 10 old
		// items and a 5-item reply, skipping this would yield 15 rows.
		ListUtil.clear(VodStore.vodNames);
		ListUtil.clear(VodStore.vodPics);
		ListUtil.clear(VodStore.vodPlayUrls);
		ListUtil.clear(VodStore.vodExtras);
		ListUtil.clear(VodStore.vodIds);
		ListUtil.clear(VodStore.vodTypeNames);
		ListUtil.clear(VodStore.vodTimes);
		ListUtil.clear(VodStore.vodRemarks);
		ListUtil.clear(VodStore.vodClasses);
		ListUtil.clear(VodStore.vodBlurbs);
		// Each request has its own client, so a reply that comes after a newer request is dropped
		// and cannot fill the newer request's slot.
		httpClient = new HttpClient();
		final HttpClient requestClient = httpClient;
		httpClient.requestAsync(requestUrl, null, 6000, "UTF-8");
		// Captured before the callback so the results go to the slot that was asked for.
		final MainScreenView targetCategory = (MainScreenView) ListUtil.getItem(slotList, siteIndex);
		httpClient.setOnResponseCallback(new HttpClient.OnResponseCallback() {
				@Override
				public void dispatch(String body, byte[] bytes, String msg) {
					if (requestClient != httpClient) {
						return;
					}
					// A body containing "}" is treated as JSON. Anything else, such as an empty
					// body, shows a network error toast and leaves the slot's rows unchanged.
					if (StringUtil2.contains(body, "}")) {
						// Each element of the reply's "list" array adds one value to each of nine
						// VodStore lists, so they grow in step, one entry per result.
						JSONArray resultArray = JsonUtil.getArray(JsonUtil.parse(body), "list");
						for (int resultIndex = 0; resultIndex < JsonArrayUtil.size(resultArray); resultIndex++) {
							ListUtil.addItem(VodStore.vodNames, JsonUtil.getString(JsonArrayUtil.getJsonObject(resultArray, resultIndex), "vod_name"));
							ListUtil.addItem(VodStore.vodTypeNames, JsonUtil.getString(JsonArrayUtil.getJsonObject(resultArray, resultIndex), "type_name"));
							ListUtil.addItem(VodStore.vodIds, JsonUtil.getString(JsonArrayUtil.getJsonObject(resultArray, resultIndex), "vod_id"));
							ListUtil.addItem(VodStore.vodTimes, JsonUtil.getString(JsonArrayUtil.getJsonObject(resultArray, resultIndex), "vod_time"));
							ListUtil.addItem(VodStore.vodRemarks, JsonUtil.getString(JsonArrayUtil.getJsonObject(resultArray, resultIndex), "vod_remarks"));
							ListUtil.addItem(VodStore.vodPlayUrls, JsonUtil.getString(JsonArrayUtil.getJsonObject(resultArray, resultIndex), "vod_play_url"));
							ListUtil.addItem(VodStore.vodPics, JsonUtil.getString(JsonArrayUtil.getJsonObject(resultArray, resultIndex), "vod_pic"));
							ListUtil.addItem(VodStore.vodClasses, JsonUtil.getString(JsonArrayUtil.getJsonObject(resultArray, resultIndex), "vod_class"));
							ListUtil.addItem(VodStore.vodBlurbs, JsonUtil.getString(JsonArrayUtil.getJsonObject(resultArray, resultIndex), "vod_blurb"));
						}
						// The item count comes from vodNames alone. The other lists are read at
						// the same index, so all six must stay the same length. The rows read this
						// reply's own copies, as the next request refills the shared lists.
						final ArrayList<Object> names = new ArrayList<Object>(VodStore.vodNames);
						final ArrayList<Object> classes = new ArrayList<Object>(VodStore.vodClasses);
						final ArrayList<Object> blurbs = new ArrayList<Object>(VodStore.vodBlurbs);
						final ArrayList<Object> remarks = new ArrayList<Object>(VodStore.vodRemarks);
						final ArrayList<Object> times = new ArrayList<Object>(VodStore.vodTimes);
						final ArrayList<Object> pics = new ArrayList<Object>(VodStore.vodPics);
						targetCategory.recyclerView.setItemCount(ListUtil.size(VodStore.vodNames));
						targetCategory.recyclerView.setAdapterCallback(new GridListView.ItemFactory() {
								@Override
								public BasePage dispatch(int itemIndex, BasePage viewPage) {
									TabHomeView view = new TabHomeView(SearchPage.this);
									// When the grid passes back a used row view, that view is
									// refilled instead of building a new one.
									if (viewPage != null) {
										view = (TabHomeView) viewPage;
									}
									// Each text goes through StringUtil.decode before display; row
									// itemIndex reads element itemIndex of every copied list.
									view.itemLabel.setText(StringUtil.decode(ListUtil.getItemAt(names, itemIndex)));
									view.itemSubLabel.setText(StringUtil.decode(ListUtil.getItemAt(classes, itemIndex)));
									view.descriptionLabel.setText(StringUtil.decode(ListUtil.getItemAt(blurbs, itemIndex)));
									view.allTab.setText(StringUtil.decode(ListUtil.getItemAt(remarks, itemIndex)));
									view.footerText.setText(StringUtil.decode(ListUtil.getItemAt(times, itemIndex)));
									// indexLabel shows the 0-based row position as formatted by
									// UrlBuilder.format.
									view.indexLabel.setText(UrlBuilder.format(itemIndex));
									// The poster loads from the decoded vod_pic of the same
									// result.
									ImageLoader.load(view.posterImage, StringUtil.decode(ListUtil.getItemAt(pics, itemIndex)), null, null);
									return view;
								}
							});
					} else {
						Toast.show("网络错误", 2000);
					}
				}
			});
		// On failure, this hides the loading indicator and shows the same toast as an unparseable
		// reply.
		httpClient.setRequestCallback(new HttpClient.RequestCallback() {
				@Override
				public void dispatch() {
					LoadingHelper.hide();
					Toast.show("网络错误", 2000);
				}
			});
	}

	//把图源视图加入分页并记录其接口地址
	public final void addCategory(MainScreenView category, String apiUrl) {
		// Call order sets page order, so calls must follow slot order. apiBaseUrl is stored for
		// the slot's own use; fetchPage reads siteApis instead.
		pager.addItem(category);
		category.apiBaseUrl = apiUrl;
	}

	//搜索内容
	private void onPageChanged(int index) {
		// With empty input, a page change sends nothing and the page keeps whatever it showed
		// before.
		if (!StringUtil2.isEmpty(searchInput.getText())) {
			fetchPage(index, searchInput.getText());
		}
	}

	//保存搜索历史记录
	public final void saveHistory(String input) {
		// Starts from an empty array when no file exists, so the first save writes a one-element
		// array.
		JSONArray historyArray = new JSONArray();
		if (FileUtil.exists(historyFilePath)) {
			historyArray = JsonArrayUtil.parseArray(FileUtil.readString(historyFilePath, "UTF-8"));
			for (int index = 0; index < JsonArrayUtil.size(historyArray); index++) {
				// An entry equal to input found by the scan is removed, so the keyword ends up
				// stored only at the end.
				if (StringUtil2.equals(JsonArrayUtil.getString(historyArray, index), input)) {
					JsonArrayUtil.removeAt(historyArray, index);
				}
			}
		}
		// The newest keyword always goes last in the array.
		JsonArrayUtil.add(historyArray, input);
		// Rewrites the whole file each time.
		FileUtil.writeString(historyFilePath, JsonArrayUtil.toText(historyArray, 0));
		// Confirms each save to the user with a message.
		ActivityNavigator.showMessage(this, "写入成功", false);
	}

}
