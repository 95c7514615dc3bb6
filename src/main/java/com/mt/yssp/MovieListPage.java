/*
 * Shows a three-column grid of film entries from a remote list endpoint; each request draws a
 * category id at random and passes it with the page number. onInit builds the container, refresh
 * layout and grid, and onLoad wires the callbacks and sends the first request. parseResponse
 * appends to four parallel lists, trimming each play link. createItemView and openPlayer read
 * those lists by grid position. The refresh callback increments page and requests again, so
 * results from several categories can mix in one grid.
 */
package com.mt.yssp;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import uikit.core.view.LoadingHelper;
import uikit.core.view.RefreshLayout;

import uikit.core.view.ImageLoader;

import uikit.core.view.JsonUtil;
import uikit.core.view.ActivityNavigator;
import uikit.core.view.Container;
import uikit.core.view.Component;
import uikit.core.view.JsonArrayUtil;
import uikit.core.view.BasePage;
import uikit.core.view.ItemClickListener;
import uikit.core.view.GridListView;
import uikit.core.view.HttpClient;
import uikit.core.view.RandomUtil;

import uikit.core.view.ListUtil;

import uikit.core.view.StringUtil;
import uikit.core.view.StringUtil2;

public class MovieListPage extends BasePage {

    public HttpClient httpLoader = new HttpClient();
    public GridListView gridView;
    public RefreshLayout refreshLayout;
    public String baseUrl = "https://api.wujinapi.cc";
    /**
     * Prefix that ends at the category parameter; each request appends a category id, then &pg=
     * and the page number.
     */
    public String listPathPrefix = "/api.php/provide/vod/from/wjm3u8/?&ac=list&ac=videolist&t=";
    /**
     * Page counter shared by all categories. It starts at 1 and only grows.
     */
    public int page = 1;
    /**
     * Category ids split from a comma list into eleven entries; a request picks one by a random
     * index.
     */
    public String[] categoryIds = StringUtil2.split("6,7,8,9,10,11,12,32,33,34,35", ",");
    /**
     * Parallel lists indexed by grid position; entry i in each list comes from the same JSON item.
     */
    public ArrayList<Object> titles = new ArrayList<>();
    public ArrayList<Object> picUrls = new ArrayList<>();
    public ArrayList<Object> playUrls = new ArrayList<>();
    public ArrayList<Object> remarks = new ArrayList<>();
    public Container listLayout;

    public MovieListPage(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        // The container is installed with setLayout, and the grid sits inside the refresh layout
        // that drives paging.
        listLayout = new Container(context);
        setLayout(listLayout);
        refreshLayout = new RefreshLayout(context);
        gridView = new GridListView(context);

        listLayout.setWidth(LayoutParams.MATCH_PARENT);
        listLayout.setHeight(LayoutParams.MATCH_PARENT);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setFillEnabled(true);
        listLayout.addComponent(refreshLayout);

        refreshLayout.setWidth(LayoutParams.MATCH_PARENT);
        refreshLayout.setHeight(LayoutParams.MATCH_PARENT);
        refreshLayout.setHeaderEnabled(false);
        refreshLayout.addComponent(gridView);

        gridView.setWidth(LayoutParams.MATCH_PARENT);
        gridView.setHeight(LayoutParams.MATCH_PARENT);
        gridView.setScrollBarEnabled(false);
        gridView.setOverScrollEnabled(false);
        // Three cells per row.
        gridView.setColumnCount(3);
    }

    @Override
    public void onLoad() {
        // Every response is handled by parseResponse; this is registered before the first request
        // is sent.
        httpLoader.setOnResponseCallback(new HttpClient.OnResponseCallback() {
            @Override
            public void dispatch(String content, byte[] data, String url) {
                parseResponse(content, data, url);
            }
        });

        gridView.setItemFactory(new GridListView.ItemFactory() {
            @Override
            public BasePage dispatch(int position, BasePage convertView) {
                return createItemView(position, convertView);
            }
        });

        gridView.setOnItemClickCallback(new ItemClickListener.OnItemClickCallback() {
            @Override
            public void dispatch(Component view, int position) {
                openPlayer(view, position);
            }
        });

        // The refresh callback loads another page rather than reloading, so new entries are added
        // after the existing ones.
        refreshLayout.setOnRefreshCallback(new RefreshLayout.OnRefreshCallback() {
            @Override
            public void dispatch() {
                loadNextPage();
            }
        });

        gridView.setItemFactory(new GridListView.ItemFactory() {
            @Override
            public BasePage dispatch(int position, BasePage convertView) {
                return createItemView(position, convertView);
            }
        });

        gridView.setOnItemClickCallback(new ItemClickListener.OnItemClickCallback() {
            @Override
            public void dispatch(Component view, int position) {
                openPlayer(view, position);
            }
        });

        // The indicator is hidden in parseResponse once a response has been handled.
        LoadingHelper.showLoading("正在加载……");
        // Each request picks a random category
        httpLoader.requestAsync(baseUrl + listPathPrefix + StringUtil.valueOf(categoryIds[RandomUtil.randomInt(0, 10)]) + "&pg=" + page, null, 6000, "UTF-8");
    }

    /**
     * Adds one entry to each list per item in the list array, then sets the grid count to the
     * total so far. The play link is stored in trimmed form, so openPlayer passes the trimmed
     * link, not the raw field.
     */
    private void parseResponse(String content, byte[] data, String url) {
        JSONObject response = JsonUtil.parseObject(content);
        JSONArray movieArray = JsonUtil.getArray(response, "list");
        for (int i = 0; i < JsonArrayUtil.length(movieArray); i++) {
            ListUtil.add(titles, JsonUtil.getString(JsonArrayUtil.getObject(movieArray, i), "vod_name"));
            // Keeps the link between "$" and ".m3u8" and appends ".m3u8" again
            ListUtil.add(playUrls, StringUtil2.substringBetween(JsonUtil.getString(JsonArrayUtil.getObject(movieArray, i), "vod_play_url"), "$", ".m3u8", false) + ".m3u8");
            ListUtil.add(picUrls, JsonUtil.getString(JsonArrayUtil.getObject(movieArray, i), "vod_pic"));
            ListUtil.add(remarks, JsonUtil.getString(JsonArrayUtil.getObject(movieArray, i), "vod_remarks"));
        }
        // titles has the same size as the other lists, so its size is the item count.
        gridView.setItemCount(ListUtil.size(titles));
        // Ends the refresh loading state before the indicator is hidden.
        refreshLayout.finishLoading();
        LoadingHelper.hideLoading();
    }

    /**
     * Creates a cell, or reuses a convertView cast to CategoryTabView, then sets its title, remark
     * and picture from position.
     */
    private BasePage createItemView(int position, BasePage convertView) {
        CategoryTabView item = new CategoryTabView(context);
        if (convertView != null) {
            item = (CategoryTabView) convertView;
        }
        item.recommendTab.setText((String) ListUtil.get(titles, position));
        item.allTab.setText((String) ListUtil.get(remarks, position));
        ImageLoader.load(item.tabIcon, StringUtil.valueOf(ListUtil.get(picUrls, position)), null, null);
        return item;
    }

    /**
     * The next request pairs the incremented page with a freshly drawn category; for example,
     * after page 1 it asks for page 2 of whichever id is drawn.
     */
    private void loadNextPage() {
        page++;
        httpLoader.requestAsync(baseUrl + listPathPrefix + StringUtil.valueOf(categoryIds[RandomUtil.randomInt(0, 10)]) + "&pg=" + page, null, 6000, "UTF-8");
    }

    /**
     * Passes the tapped item's title, trimmed play link and picture to DetailActivity; extras
     * are read by exact key string, so these keys must match the receiver.
     */
    private void openPlayer(Component view, int position) {
        Intent intent = new Intent();
        intent.putExtra("视频来源", "电影");
        // Extras are read at position from the lists that filled the tapped cell.
        intent.putExtra("播放标题", StringUtil.valueOf(ListUtil.get(titles, position)));
        intent.putExtra("播放链接", StringUtil.valueOf(ListUtil.get(playUrls, position)));
        intent.putExtra("播放图片", StringUtil.valueOf(ListUtil.get(picUrls, position)));
        ActivityNavigator.newActivity2(getActivity(), DetailActivity.class, intent);
    }

}
