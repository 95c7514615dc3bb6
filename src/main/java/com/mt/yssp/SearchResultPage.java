/*
 * Shows a one-column grid of recommendation entries fetched page by page from a JSON search
 * endpoint, with load-more paging. onCreated requests page pageNumber for channelId, parses
 * data.list into five parallel lists, and sets the grid's item count to their size; the grid's
 * item builder then reads the lists by position. One shared HttpFetcher serves the first page and
 * every load-more, so its listeners handle all responses. Load-more raises pageNumber before each
 * request, and a non-JSON body or a failed request lowers it again. Clicking an item opens
 * SearchPage with that entry's title.
 */
package com.mt.yssp;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import uikit.core.view.RefreshLayout;
import uikit.core.view.Toasts;

import uikit.core.view.ImageLoader;

import uikit.core.view.AppUtils;
import uikit.core.view.Component;
import uikit.core.view.CustomComponent;
import uikit.core.view.GridPanel;
import uikit.core.view.HttpFetcher;
import uikit.core.view.JsonArrays;
import uikit.core.view.JsonUtils;
import uikit.core.view.LinearPanel;
import uikit.core.view.ListPanel;

import uikit.core.view.ListUtils;
import uikit.core.view.RegexUtils;

import uikit.core.view.Convert;
import uikit.core.view.StringHelper;

public class SearchResultPage extends CustomComponent {
	public LinearPanel rootPanel;
	public RefreshLayout refreshList;
	public GridPanel gridView;
	public String searchUrlPrefix = "https://pcw-api.iqiyi.com/search/recommend/list?channel_id=";
	public String searchUrlSuffix = "&data_type=1&mode=24&ret_num=10&page_id=";
	/**
	 * channelId is read when onCreated builds the first URL and on every load-more, so it must
	 * hold the channel before onCreated runs.
	 */
	public String channelId = "";
	/**
	 * These five lists are parallel: index i in each describes the same entry. The shown code only
	 * appends to them, one element per list per entry, so they always have the same length.
	 */
	public ArrayList<Object> titles = new ArrayList<Object>();
	public ArrayList<Object> imageUrls = new ArrayList<Object>();
	public ArrayList<Object> categories = new ArrayList<Object>();
	public ArrayList<Object> descriptions = new ArrayList<Object>();
	public ArrayList<Object> castJsons = new ArrayList<Object>();
	/**
	 * This is the page last requested; it starts at 1 and moves up by one per load-more, moving
	 * back down by one when that request fails.
	 */
	public int pageNumber = 1;
	public HttpFetcher httpClient = new HttpFetcher();

	public SearchResultPage(Context context) {
		super(context);
	}

	@Override
	public void onInit() {

		// --- Root layout ---
		rootPanel = new LinearPanel(context);
		setLayout(rootPanel);

		// --- Components ---
		refreshList = new RefreshLayout(context);
		gridView = new GridPanel(context);

		// --- Set properties ---
		// rootPanel configuration
		rootPanel.setWidth(-1); // match_parent width
		rootPanel.setHeight(-1); // match_parent height
		// Gravity 1 is Android's CENTER_HORIZONTAL for the vertical root panel.
		rootPanel.setGravity(1);
		rootPanel.setVertical(true);

		// Add children
		rootPanel.addComponent(refreshList);

		// refreshList configuration
		refreshList.setWidthDp(0);
		refreshList.setHeight(-1); // match_parent height
		// Pull-to-refresh is off, so the only gesture this layout serves is load-more at the
		// bottom.
		refreshList.setRefreshEnabled(false);
		refreshList.setWidth(-1); // match_parent width

		refreshList.addComponent(gridView);

		// gridView configuration
		gridView.setWidth(-1); // match_parent width
		gridView.setHeight(-1); // match_parent height
		gridView.setScrollBarEnabled(false);
		gridView.setDividerEnabled(false);
		// With one column the grid lays entries out like a vertical list of TabHomeView rows.
		gridView.setColumnCount(1);
	}

	@Override
	public void onCreated() {
		// channelId is the channel_id value. With channelId "2" and page 3, the query ends in
		// channel_id=2&data_type=1&mode=24&ret_num=10&page_id=3.
		httpClient.getAsync(searchUrlPrefix + channelId + searchUrlSuffix + pageNumber, null, 6000, "UTF-8");
		httpClient.setOnResponseListener(new HttpFetcher.OnResponseListener() {
			@Override
			public void dispatch(String content, byte[] data, String extra) {
				// A body that does not start with "{" shows an error toast for 2000, leaves the
				// lists unchanged, ends the load-more and gives its page back.
				if (StringHelper.startsWith(content, "{")) {
					// Entries are read from the "list" array inside the top-level "data" object.
					JSONArray searchArray = (JSONArray) JsonUtils.get((JSONObject) JsonUtils.get(JsonUtils.parseObject(content), "data"), "list");
					for (int searchIndex = 0; searchIndex < JsonArrays.length(searchArray); searchIndex ++) {
						JSONObject searchEntry = (JSONObject) JsonArrays.get(searchArray, searchIndex);
						String description = JsonUtils.getString(searchEntry, "description");
						String imageUrl = JsonUtils.getString(searchEntry, "imageUrl");
						// "categories" is read as a string, which holds the JSON array text that
						// the item builder strips into a slash-separated label.
						String category = JsonUtils.getString(searchEntry, "categories");
						String title = JsonUtils.getString(searchEntry, "name");
						JSONObject peopleObj = (JSONObject) JsonUtils.get(searchEntry, "people");
						// The people object is stored as JSON text; the cast regex in the item
						// builder looks for the exact sequence name":" followed by the value.
						String castJson = JsonUtils.toJsonString(peopleObj, 0);
						ListUtils.add(castJsons, castJson);
						ListUtils.add(titles, title);
						ListUtils.add(imageUrls, imageUrl);
						ListUtils.add(categories, category);
						ListUtils.add(descriptions, description);
					}
					// The count is the cumulative size of all pages loaded so far, so a new page
					// extends the grid and does not replace it.
					gridView.setItemCount(ListUtils.size(titles));
				} else {
					Toasts.showError("加载失败", 2000);
					refreshList.finishLoadMore();
					pageNumber = pageNumber - 1;
				}
			}
		});
		// A failed request also ends the load-more and gives its page back.
		httpClient.setRequestCallback(new HttpFetcher.RequestCallback() {
			@Override
			public void dispatch() {
				refreshList.finishLoadMore();
				pageNumber = pageNumber - 1;
			}
		});
		refreshList.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
			@Override
			public void dispatch() {
				// The page number advances before the request; a failed request rolls it back.
				pageNumber = pageNumber + 1;
				httpClient.getAsync(searchUrlPrefix + channelId + searchUrlSuffix + pageNumber, null, 6000, "UTF-8");
			}
		});
		gridView.setOnCreateItemListener(new GridPanel.OnCreateItemListener() {
			@Override
			public CustomComponent dispatch(int position, CustomComponent convertView) {
				TabHomeView row = new TabHomeView(context);
				if (convertView != null) {
					// A recycled row replaces the new one, and every label below is set again, so
					// no text from an earlier position survives.
					row = (TabHomeView)convertView;
				}
				row.itemLabel.setText((String)ListUtils.get(titles, position));
				row.allTab.setText((String)ListUtils.get(titles, position));
				ImageLoader.load(row.posterImage, Convert.asString(ListUtils.get(imageUrls, position)), null, null);
				// Strip the JSON array brackets and quotes from the category list
				String categoryText = StringHelper.replace(Convert.asString(ListUtils.get(categories, position)), "[\"", "");
				categoryText = StringHelper.replace(categoryText, "\"]", "");
				// With categories ["Drama","Crime"], the first replace gives Drama","Crime"], the
				// second gives Drama","Crime, and this one gives Drama/Crime.
				row.itemSubLabel.setText(StringHelper.replace(categoryText, "\",\"", "/"));
				row.descriptionLabel.setText((String)ListUtils.get(descriptions, position));
				// The lookbehind requires name":" and the lazy match stops at the next quote, so
				// [{"name":"A"},{"name":"B"}] yields A and B.
				String[] castNames = RegexUtils.findAll((String)ListUtils.get(castJsons, position), "(?<=name\":\").*?(?=\")");
				String castText = "演员";
				// With no matches the loop never runs and footerText stays empty, also in a
				// recycled row.
				row.footerText.setText("");
				for (int castIndex = 0; castIndex < castNames.length; castIndex ++) {
					// Names are appended to the "演员" prefix with no separator, so A and B give
					// "演员AB"; each pass overwrites the label with the longer text.
					castText = castText + castNames[castIndex];
					row.footerText.setText(castText);
				}
				// Load-more is ended whenever the grid builds a row, which happens after a new
				// page raises the item count.
				refreshList.finishLoadMore();
				return row;
			}
		});
		gridView.setOnItemClickListener(new ListPanel.OnItemClickListener() {
			@Override
			public void dispatch(Component component, int itemPosition) {
				Intent intent = new Intent();
				// A toast shows the tapped title, which is also passed as the extra "播放标题".
				Toasts.showInfo((String)ListUtils.get(titles, itemPosition), 2000);
				intent.putExtra("播放标题", Convert.asString(ListUtils.get(titles, itemPosition)));
				// AppUtils.newActivity2 receives the host activity, SearchPage.class and the
				// intent carrying the title.
				AppUtils.newActivity2(getActivity(), SearchPage.class, intent);
			}
		});
	}

}
