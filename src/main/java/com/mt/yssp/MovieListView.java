/*
 * Builds a scrolling movie home page and fills it from a paged video list API. onInit only creates
 * and nests the views. onStart then wires the callbacks and requests page 1 of a randomly chosen
 * category. Each successful response goes to onDataLoaded, which appends entries to four parallel
 * lists that the poster grid, carousel, recommend row and detail launches all read by the same
 * index. bannerView's refresh callback calls loadNextPage, which raises pageNumber and requests
 * again, and a failed request lowers it back in showNetworkError.
 */
package com.mt.yssp;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.json.JSONArray;

import uikit.core.view.Toast;
import uikit.core.view.LoadingHelper;
import uikit.core.view.BottomBar;

import uikit.core.view.ImageLoader;

import uikit.core.view.JsonUtil;
import uikit.core.view.ActivityNavigator;
import uikit.core.view.ImageRow;
import uikit.core.view.Container;
import uikit.core.view.FrameLayout;
import uikit.core.view.ScrollBox;
import uikit.core.view.ScrollBar;
import uikit.core.view.ActionButton;
import uikit.core.view.ItemList;
import uikit.core.view.Component;
import uikit.core.view.TextLabel;
import uikit.core.view.IconView;
import uikit.core.view.JsonArrayUtil;
import uikit.core.view.BasePage;
import uikit.core.view.ItemClickListener;
import uikit.core.view.GridListView;
import uikit.core.view.HttpClient;
import uikit.core.view.RandomUtil;

import uikit.core.view.ListUtil;

import uikit.core.view.StringUtil;
import uikit.core.view.StringUtil2;
import uikit.core.view.TextUtil;
import uikit.core.view.UrlBuilder;

/**
 * 电影列表视图
 */
public class MovieListView extends BasePage {
	/**
	 * Every view field is only assigned in onInit, so none may be touched before onInit has run.
	 */
	public FrameLayout rootLayout;
	public BottomBar bannerView;
	public ScrollBox scrollContainer;
	public Container contentLayout;
	public FrameLayout tabContainer;
	public ActionButton tabBar;
	public ImageRow tabIndicatorRow;
	public IconView tabIndicatorImage;
	public ItemList carouselPager;
	public Container categoryContainer;
	public Container categoryFrame;
	public IconView categoryIcon;
	public TextLabel categoryLabel;
	public Container specialContainer;
	public IconView specialIcon;
	public TextLabel specialLabel;
	public Container liveContainer;
	public IconView liveIcon;
	public TextLabel liveLabel;
	public Container musicContainer;
	public IconView musicIcon;
	public TextLabel musicLabel;
	public FrameLayout recommendContainer;
	public TextLabel recommendTitle;
	public IconView recommendImage;
	public ScrollBar recommendScroll;
	public Container recommendRow;
	public FrameLayout movieContainer;
	public TextLabel movieTitle;
	public IconView movieImage;
	public GridListView posterAdapter;
	/**
	 * One client serves both the first request in onStart and every later page from loadNextPage,
	 * so a single pair of callbacks handles all responses.
	 */
	public HttpClient httpClient = new HttpClient();
	public String apiHost = "https://api.wujinapi.cc";
	/**
	 * The path ends in "t=", so the request URL appends an encoded category id and then "&pg="
	 * with the page number.
	 */
	public String apiPath = "/api.php/provide/vod/from/wjm3u8/?&ac=list&ac=videolist&t=";
	/**
	 * Eleven category ids. Each request, including each later page, picks one at random through
	 * RandomUtil.nextInt(0, 10).
	 */
	public String[] categoryIds = StringUtil2.split("6,7,8,9,10,11,12,32,33,34,35", ",");
	/**
	 * Starts at 1. loadNextPage raises it before sending, and showNetworkError lowers it again.
	 * onDataLoaded reads it after the response arrives to decide whether the carousel and
	 * recommend row are built.
	 */
	public int pageNumber = 1;
	/**
	 * The four lists are parallel: position i in each describes the same video. onDataLoaded adds
	 * one item to each per entry, and no shown code clears them, so later pages extend the same
	 * lists.
	 */
	public ArrayList<Object> titles = new ArrayList<>();
	public ArrayList<Object> picUrls = new ArrayList<>();
	public ArrayList<Object> playUrls = new ArrayList<>();
	public ArrayList<Object> remarks = new ArrayList<>();
public MovieListView(Context context) { super(context); }
@Override
public void onInit() {
	rootLayout = new FrameLayout(context);
	// rootLayout becomes the page's layout, and every other view below hangs under it through
	// bannerView.
	setLayout(rootLayout);
	bannerView = new BottomBar(context);
	scrollContainer = new ScrollBox(context);
	contentLayout = new Container(context);
	tabContainer = new FrameLayout(context);
	tabBar = new ActionButton(context);
	tabIndicatorRow = new ImageRow(context);
	tabIndicatorImage = new IconView(context);
	carouselPager = new ItemList(context);
	categoryContainer = new Container(context);
	categoryFrame = new Container(context);
	categoryIcon = new IconView(context);
	categoryLabel = new TextLabel(context);
	specialContainer = new Container(context);
	specialIcon = new IconView(context);
	specialLabel = new TextLabel(context);
	liveContainer = new Container(context);
	liveIcon = new IconView(context);
	liveLabel = new TextLabel(context);
	musicContainer = new Container(context);
	musicIcon = new IconView(context);
	musicLabel = new TextLabel(context);
	recommendContainer = new FrameLayout(context);
	recommendTitle = new TextLabel(context);
	recommendImage = new IconView(context);
	recommendScroll = new ScrollBar(context);
	recommendRow = new Container(context);
	movieContainer = new FrameLayout(context);
	movieTitle = new TextLabel(context);
	movieImage = new IconView(context);
	posterAdapter = new GridListView(context);
	rootLayout.setWidth(-1);
	rootLayout.setHeight(-1);
	rootLayout.setFillMode(-1);
	// bannerView is the only child of rootLayout and holds the whole scroll content. onStart hooks
	// its refresh callback to loadNextPage, and onDataLoaded and showNetworkError call refresh()
	// on it.
	rootLayout.addComponent(bannerView);
	bannerView.setWidth(-1);
	bannerView.setHeight(-1);
	bannerView.setMode(2);
	rootLayout.setChildOrder(bannerView, 1);
	bannerView.setAutoScroll(true);
	bannerView.setLooping(false);
	bannerView.setIndicatorVisible(true);
	bannerView.setScrollEnabled(false);
	bannerView.addComponent(scrollContainer);
	scrollContainer.setWidth(-1);
	scrollContainer.setHeight(-1);
	scrollContainer.setFillMode(-1);
	scrollContainer.setMode(2);
	scrollContainer.setVerticalScrollEnabled(false);
	scrollContainer.setHorizontalScrollEnabled(false);
	scrollContainer.addComponent(contentLayout);
	contentLayout.setWidth(-1);
	contentLayout.setHeight(-1);
	contentLayout.setClipToBounds(true);
	contentLayout.addComponent(tabContainer);
	tabContainer.setWidth(-1);
	contentLayout.setChildSpacing(tabContainer, 10);
	tabContainer.setMinHeight(160);
	// tabBar holds the hidden tabIndicatorRow and the carouselPager, which stays empty until the
	// first page arrives.
	tabContainer.addComponent(tabBar);
	tabContainer.setChildWrap(tabBar, true);
	tabBar.setIconSize(45);
	tabBar.setMode(52);
	tabBar.setWidth(-1);
	tabBar.setHeight(-1);
	tabContainer.setChildOffsetY(tabBar, 44);
	tabBar.addComponent(tabIndicatorRow);
	tabIndicatorRow.setWidth(-1);
	tabIndicatorRow.setHeight(-1);
	tabIndicatorRow.setVisible(false);
	tabIndicatorRow.addComponent(tabIndicatorImage);
	tabIndicatorImage.setImageResource(R.drawable.rn_8017);
	tabIndicatorImage.setCornerRadius(6);
	tabIndicatorImage.setWidth(1000);
	tabIndicatorImage.setHeight(520);
	tabIndicatorImage.setVisible(true);
	tabIndicatorImage.setAdjustBounds(false);
	tabIndicatorImage.setCropToBounds(false);
	tabIndicatorRow.setChildLeftRatio(tabIndicatorImage, 0.0);
	tabIndicatorRow.setChildTopRatio(tabIndicatorImage, 0.0);
	// Carousel cards are added to carouselPager later, in onDataLoaded, once data has arrived.
	tabBar.addComponent(carouselPager);
	// A row of four icon-and-label cells, each given weight 1.0 so they share the width equally.
	// Of these cells, only liveContainer gets a click handler, set in onStart.
	contentLayout.addComponent(categoryContainer);
	categoryContainer.setWidth(-1);
	categoryContainer.setMinHeight(95);
	categoryContainer.setClipToBounds(false);
	categoryContainer.setPadding(15);
	categoryContainer.addComponent(categoryFrame);
	categoryFrame.setGravity(1);
	categoryFrame.setClipToBounds(true);
	categoryContainer.setChildWeight(categoryFrame, 1.0);
	categoryFrame.addComponent(categoryIcon);
	categoryIcon.setImageResource(R.drawable.rn_8018);
	categoryIcon.setMinWidth(45);
	categoryIcon.setMinHeight(45);
	categoryFrame.addComponent(categoryLabel);
	categoryLabel.setWidth(150);
	categoryLabel.setGravity(1);
	categoryLabel.setTextSize(14);
	categoryLabel.setTextColor(-16448251);
	categoryLabel.setText("轮播");
	categoryContainer.addComponent(specialContainer);
	specialContainer.setGravity(1);
	specialContainer.setClipToBounds(true);
	categoryContainer.setChildWeight(specialContainer, 1.0);
	specialContainer.addComponent(specialIcon);
	specialIcon.setImageResource(R.drawable.rn_8019);
	specialIcon.setMinWidth(45);
	specialIcon.setMinHeight(45);
	specialIcon.setCornerRadius(0);
	specialContainer.addComponent(specialLabel);
	specialLabel.setWidth(150);
	specialLabel.setGravity(17);
	specialLabel.setTextSize(14);
	specialLabel.setTextColor(-16448251);
	specialLabel.setText("专题");
	specialContainer.setChildSlot(specialLabel, 1);
	categoryContainer.addComponent(liveContainer);
	liveContainer.setGravity(17);
	liveContainer.setClipToBounds(true);
	categoryContainer.setChildWeight(liveContainer, 1.0);
	liveContainer.addComponent(liveIcon);
	liveIcon.setImageResource(R.drawable.rn_8020);
	liveIcon.setMinWidth(45);
	liveIcon.setMinHeight(45);
	liveIcon.setCornerRadius(0);
	liveContainer.addComponent(liveLabel);
	liveLabel.setWidth(150);
	liveLabel.setTextSize(14);
	liveLabel.setTextColor(-16448251);
	liveLabel.setText("直播");
	liveLabel.setGravity(17);
	categoryContainer.addComponent(musicContainer);
	musicContainer.setGravity(17);
	musicContainer.setClipToBounds(true);
	categoryContainer.setChildWeight(musicContainer, 1.0);
	musicContainer.addComponent(musicIcon);
	musicIcon.setImageResource(R.drawable.rn_8021);
	musicIcon.setMinWidth(45);
	musicIcon.setMinHeight(45);
	musicIcon.setCornerRadius(0);
	musicContainer.addComponent(musicLabel);
	musicLabel.setWidth(150);
	musicLabel.setTextSize(14);
	musicLabel.setTextColor(-16448251);
	musicLabel.setText("音乐");
	musicLabel.setGravity(17);
	// Section for the daily recommendations. recommendRow is filled with six cards by onDataLoaded
	// on the first page.
	contentLayout.addComponent(recommendContainer);
	recommendContainer.setWidth(-1);
	recommendContainer.setHeight(-2);
	recommendContainer.setFillMode(-1);
	recommendContainer.addComponent(recommendTitle);
	recommendTitle.setSingleLine(false);
	recommendTitle.setTextSize(20);
	recommendTitle.setTextColor(-15987957);
	recommendTitle.setText("每日推荐");
	recommendContainer.setChildMarginTop(recommendTitle, 40);
	recommendContainer.setChildMarginLeft(recommendTitle, 45);
	recommendTitle.setMode(1);
	recommendContainer.addComponent(recommendImage);
	recommendImage.setWidth(150);
	recommendImage.setHeight(100);
	recommendContainer.setChildRounded(recommendImage, true);
	recommendContainer.setChildScaleType(recommendImage, 1);
	recommendImage.setImageResource(R.drawable.rn_8022);
	recommendContainer.setChildImageMode(recommendImage, 1);
	recommendContainer.setChildMarginBottom(recommendImage, 45);
	recommendContainer.addComponent(recommendScroll);
	recommendScroll.setWidth(-1);
	recommendScroll.setHeight(-2);
	recommendContainer.setChildOrder(recommendScroll, 1);
	recommendContainer.setChildMarginTop(recommendScroll, 25);
	recommendContainer.setChildWrap(recommendScroll, true);
	recommendScroll.setVerticalScrollEnabled(false);
	recommendScroll.setFillMode(-1);
	recommendScroll.setHorizontalScrollEnabled(false);
	recommendScroll.setFocusable(false);
	recommendContainer.setChildOffsetY(recommendScroll, -30);
	recommendScroll.addComponent(recommendRow);
	recommendRow.setWidth(-1);
	recommendRow.setHeight(-1);
	recommendRow.setFillMode(-1);
	// Section for the poster grid. Its items come from the item factory set in onStart, not from
	// views added here.
	contentLayout.addComponent(movieContainer);
	movieContainer.setWidth(-1);
	movieContainer.setHeight(-1);
	movieContainer.setFillMode(-1);
	movieContainer.addComponent(movieTitle);
	movieTitle.setSingleLine(false);
	movieTitle.setTextSize(18);
	movieTitle.setTextColor(-15987957);
	movieTitle.setText("电影");
	movieContainer.setChildMarginTop(movieTitle, 40);
	movieContainer.setChildMarginLeft(movieTitle, 45);
	movieTitle.setMode(1);
	movieContainer.addComponent(movieImage);
	movieImage.setWidth(150);
	movieImage.setHeight(100);
	movieContainer.setChildRounded(movieImage, true);
	movieContainer.setChildScaleType(movieImage, 1);
	movieImage.setImageResource(R.drawable.rn_8023);
	movieContainer.setChildImageMode(movieImage, 1);
	movieContainer.setChildMarginBottom(movieImage, 45);
	movieImage.setVisible(true);
	movieImage.setMode(15);
	movieContainer.addComponent(posterAdapter);
	posterAdapter.setHeight(-2);
	posterAdapter.setLoadMoreEnabled(false);
	posterAdapter.setFillMode(-1);
	// Three columns per row. The minimum height of 1200 holds only until onDataLoaded recomputes
	// it from the number of entries.
	posterAdapter.setColumnCount(3);
	posterAdapter.setRefreshEnabled(false);
	posterAdapter.setMinHeight(1200);
	posterAdapter.setWidth(-1);
	movieContainer.setChildOrder(posterAdapter, 15);
	posterAdapter.setFocusable(false);
}
@Override
public void onStart() {
	// Failure path: any failed request, from onStart or loadNextPage, ends in showNetworkError.
	httpClient.setRequestCallback(new HttpClient.RequestCallback() {
		@Override
		public void dispatch() {
			showNetworkError();
		}
	});
	// Success path: the response body goes to onDataLoaded, which parses it and updates every
	// list-driven view.
	httpClient.setResponseCallback(new HttpClient.OnResponseCallback() {
		@Override
		public void dispatch(String body, byte[] bytes, String url) {
			// 请求成功逻辑
			onDataLoaded(body, bytes, url);
		}
	});
	httpClient.setRequestCallback(new HttpClient.RequestCallback() {
		@Override
		public void dispatch() {
			showNetworkError();
		}
	});
	httpClient.setResponseCallback(new HttpClient.OnResponseCallback() {
		@Override
		public void dispatch(String body, byte[] bytes, String url) {
			// 请求成功逻辑
			onDataLoaded(body, bytes, url);
		}
	});
	// Grid cells are built on demand from the parallel lists by createPosterView, using the cell
	// position as the list index.
	posterAdapter.setItemFactory(new GridListView.ItemFactory() {
		@Override
		public BasePage dispatch(int index, BasePage view) {
			return createPosterView(index, view);
		}
	});
	// A tapped grid cell opens the detail screen for the entry at the same index.
	posterAdapter.setOnItemClickCallback(new ItemClickListener.OnItemClickCallback() {
		@Override
		public void dispatch(Component target, int index) {
			openDetail(target, index);
		}
	});
	// Each refresh of bannerView loads the next page. The refresh is ended again by
	// bannerView.refresh() in onDataLoaded or showNetworkError.
	bannerView.setRefreshCallback(new BottomBar.OnRefreshCallback() {
		@Override
		public void dispatch() {
			loadNextPage();
		}
	});
	posterAdapter.setItemFactory(new GridListView.ItemFactory() {
		@Override
		public BasePage dispatch(int index, BasePage view) {
			return createPosterView(index, view);
		}
	});
	posterAdapter.setOnItemClickCallback(new ItemClickListener.OnItemClickCallback() {
		@Override
		public void dispatch(Component target, int index) {
			openDetail(target, index);
		}
	});
	// The live cell must be made clickable before its handler has any effect, and it opens the
	// live channel screen.
	liveContainer.setClickable(true);
	liveContainer.setClickHandler(new Component.ClickHandler() {
		@Override
		public void dispatch() {
			openLiveChannels();
		}
	});
	// First request: pageNumber is still 1, so the URL ends in "&pg=1" after a randomly chosen,
	// encoded category id. The third argument, 6000, is the timeout handed to HttpClient.
	httpClient.requestAsync(apiHost + apiPath + StringUtil.encode(categoryIds[RandomUtil.nextInt(0, 10)]) + "&pg=" + pageNumber, null, 6000, "UTF-8");
	// The indicator is shown after the request is sent. It is closed only in showNetworkError or
	// inside the first-page recommend loop in onDataLoaded.
	LoadingHelper.show("正在加载……");
}
/**
 * Runs when a request fails. It closes the loading indicator so it does not stay on screen, ends
 * the refresh and gives its page back, then shows a short error toast.
 */
private void showNetworkError() {
	LoadingHelper.dismiss();
	bannerView.refresh();
	// Undoes the rise made by loadNextPage so the next refresh asks for the same page again. If
	// page 1 fails, this gives 0, and the next refresh goes back to 1.
	pageNumber = pageNumber - 1;
	Toast.show("网络错误", 2000);
}
/**
 * Appends the entries from the response to the lists. On the first page it then builds the
 * carousel and recommend row from them.
 */
private void onDataLoaded(String body, byte[] bytes, String url) {
	// An empty body skips parsing, but the code below still runs, so bannerView is refreshed and
	// the grid is resized from the lists as they already are.
	if (TextUtil.length(body) != 0) {
		JSONArray list;
		// Entries are read from the "list" array of the top-level JSON object.
		list = JsonUtil.getArray(JsonUtil.parseObject(body), "list");
		// Each entry adds exactly one value to each of the four lists, which keeps titles,
		// playUrls, picUrls and remarks aligned by index.
		for (int j = 0; j < JsonArrayUtil.length(list); j++) {
			ListUtil.add(titles, JsonUtil.getString(JsonArrayUtil.getObject(list, j), "vod_name"));
			// The play URL is the text between the first "$" and the next ".m3u8", with ".m3u8" put
			// back: "第1集$http://h/a.m3u8" gives "http://h/a.m3u8".
			ListUtil.add(playUrls, StringUtil2.replaceWith(JsonUtil.getString(JsonArrayUtil.getObject(list, j), "vod_play_url"), "$", ".m3u8", false) + ".m3u8");
			ListUtil.add(picUrls, JsonUtil.getString(JsonArrayUtil.getObject(list, j), "vod_pic"));
			ListUtil.add(remarks, JsonUtil.getString(JsonArrayUtil.getObject(list, j), "vod_remarks"));
		}
		posterAdapter.setItemCount(ListUtil.size(titles));
	}
	// The first three entries of the first page become carousel cards, once; later pages add none.
	for (int k = 0; k < Math.min(3, ListUtil.size(titles)) && pageNumber == 1; k++) {
		// The card's position k is written as text into indexLabel, and its click handler reads it
		// back from there.
		TitleBarView bannerCard = new TitleBarView(context);
		ImageLoader.load(bannerCard.iconView, (String) ListUtil.get(picUrls, k), null, null);
		bannerCard.titleLabel.setText((String) ListUtil.get(titles, k));
		// StringUtil2.truncate(text, 10) in the handler below turns this label text back into the
		// list index. For the second card, the label holds k = 1 and the handler reads entry 1 of
		// each list.
		bannerCard.indexLabel.setText(UrlBuilder.format(k));
		carouselPager.addItem(bannerCard);
		bannerCard.iconView.setClickable(true);
		bannerCard.iconView.setClickHandler(new Component.ClickHandler() {
			@Override
			public void dispatch() {
				Intent intent = new Intent();
				intent.putExtra("视频来源", "电影");
				// These extras use the same four keys and the same StringUtil.encode wrapping as
				// openDetail, so DetailActivity receives one format from all three launch points.
				intent.putExtra("播放标题", StringUtil.encode(ListUtil.get(titles, StringUtil2.truncate(bannerCard.indexLabel.getText(), 10))));
				intent.putExtra("播放链接", StringUtil.encode(ListUtil.get(playUrls, StringUtil2.truncate(bannerCard.indexLabel.getText(), 10))));
				intent.putExtra("播放图片", StringUtil.encode(ListUtil.get(picUrls, StringUtil2.truncate(bannerCard.indexLabel.getText(), 10))));
				ActivityNavigator.newActivity2(getActivity(), DetailActivity.class, intent);
			}
		});
	}
	// The six recommend cards are also made from the first page only.
	for (int g = 0; g < 6 && pageNumber == 1; g++) {
		CategoryTabView tabView = new CategoryTabView(context);
		// Each of the six recommend cards takes its own random index, so the same video can appear
		// twice. A short first page narrows the range to the entries it holds.
		int index = RandomUtil.nextInt(Math.min(6, ListUtil.size(titles) - 1), Math.min(14, ListUtil.size(titles) - 1));
		tabView.allTab.setText(StringUtil.encode(ListUtil.get(titles, index)));
		// Storing the chosen index in the label lets the click handler below look up the same
		// entry in the lists.
		tabView.indexLabel.setText(UrlBuilder.format(index));
		tabView.tabIcon.loadImageAsync((String) ListUtil.get(picUrls, index));
		tabView.rootLayout.setMinWidth(123);
		// In these recommend cards, allTab carries the title and recommendTab is hidden. Grid
		// cells from createPosterView instead put the title in recommendTab and the remarks in
		// allTab.
		tabView.recommendTab.setVisible(false);
		recommendRow.addChild(tabView.getView());
		tabView.rootLayout.setClickable(true);
		tabView.rootLayout.setClickHandler(new Component.ClickHandler() {
			@Override
			public void dispatch() {
				Intent intent = new Intent();
				intent.putExtra("视频来源", "电影");
				intent.putExtra("播放标题", StringUtil.encode(ListUtil.get(titles, StringUtil2.truncate(tabView.indexLabel.getText(), 10))));
				intent.putExtra("播放链接", StringUtil.encode(ListUtil.get(playUrls, StringUtil2.truncate(tabView.indexLabel.getText(), 10))));
				intent.putExtra("播放图片", StringUtil.encode(ListUtil.get(picUrls, StringUtil2.truncate(tabView.indexLabel.getText(), 10))));
				ActivityNavigator.newActivity2(getActivity(), DetailActivity.class, intent);
			}
		});
		// These two calls sit inside the loop, so on the first page they run on each of the six
		// passes. Because the loop runs only when pageNumber is 1, this is the only place a
		// successful response closes the loading indicator.
		bannerView.refresh();
		LoadingHelper.dismiss();
	}
	// Runs after every response, first page or not, ending the refresh that loadNextPage's request
	// started.
	bannerView.refresh();
	// The grid's minimum height grows with the entry count: 20 entries give 20 * 70 + 8 = 1408,
	// and 40 entries give 2808.
	posterAdapter.setMinHeight(ListUtil.size(titles) * 70 + 8);
	posterAdapter.setItemCount(ListUtil.size(titles));
}
/**
 * Fills a grid cell for one position: the title goes into recommendTab, the remarks into allTab,
 * and the picture is loaded from the encoded pic URL. A non-null convertView is reused in place of
 * the newly built view.
 */
private BasePage createPosterView(int position, BasePage convertView) {
	CategoryTabView tabContainerView = new CategoryTabView(context);
	if (convertView != null) {
		tabContainerView = (CategoryTabView) convertView;
	}
	tabContainerView.recommendTab.setText((String) ListUtil.get(titles, position));
	tabContainerView.allTab.setText((String) ListUtil.get(remarks, position));
	ImageLoader.load(tabContainerView.tabIcon, StringUtil.encode(ListUtil.get(picUrls, position)), null, null);
	return tabContainerView;
}
/**
 * Runs from bannerView's refresh callback. The page number is raised before the request, and the
 * category is picked at random again, so page 2 may come from a different category than page 1.
 */
private void loadNextPage() {
	pageNumber++;
	httpClient.requestAsync(apiHost + apiPath + StringUtil.encode(categoryIds[RandomUtil.nextInt(0, 10)]) + "&pg=" + pageNumber, null, 6000, "UTF-8");
}
/**
 * index is the grid position, which is also the index into the parallel lists, so all three extras
 * come from the same entry.
 */
private void openDetail(Component target, int index) {
	Intent intent = new Intent();
	intent.putExtra("视频来源", "电影");
	intent.putExtra("播放标题", StringUtil.encode(ListUtil.get(titles, index)));
	intent.putExtra("播放链接", StringUtil.encode(ListUtil.get(playUrls, index)));
	intent.putExtra("播放图片", StringUtil.encode(ListUtil.get(picUrls, index)));
	ActivityNavigator.newActivity2(getActivity(), DetailActivity.class, intent);
}
/**
 * Opens the live channel screen with no extras. It is reached only through the click handler on
 * liveContainer.
 */
private void openLiveChannels() {
	ActivityNavigator.newActivity(getActivity(), LiveChannelPanel.class);
}
}
