/*
 * Shows a three-column grid of variety-show entries fetched page by page from a remote list
 * endpoint, and starts DetailActivity when one is tapped. onInit assembles container, refresh
 * layout and grid, and onLoad registers the callbacks and requests page 1. parseResponse appends
 * each response's items to four parallel lists, which createItemView and openPlayer read by
 * position. The refresh callback increments page and fetches again, adding to what is already
 * shown.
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

import uikit.core.view.ListUtil;

import uikit.core.view.StringUtil;

public class VarietyListPage extends BasePage {

    public HttpClient httpLoader = new HttpClient();
    public GridListView gridView;
    public RefreshLayout refreshLayout;
    public String baseUrl = "https://api.wujinapi.cc";
    /**
     * Prefix ending at the page parameter; the page number is appended directly, so page 2 ends
     * the URL with &pg=2.
     */
    public String listPathPrefix = "/api.php/provide/vod/from/wjm3u8/?&ac=list&ac=videolist&t=25&pg=";
    /**
     * Page last requested. It starts at 1 and is only incremented.
     */
    public int page = 1;
    /**
     * Parallel lists indexed by grid position; each parseResponse loop pass adds one entry to all
     * four, so index i refers to the same item in each.
     */
    public ArrayList<Object> titles = new ArrayList<>();
    public ArrayList<Object> picUrls = new ArrayList<>();
    public ArrayList<Object> playUrls = new ArrayList<>();
    public ArrayList<Object> remarks = new ArrayList<>();
    public Container listLayout;

    public VarietyListPage(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        // The container becomes the page layout, and the grid is nested in the refresh layout
        // whose callback loads more.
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
        // The header is disabled; extra pages arrive through the refresh callback set in onLoad.
        refreshLayout.setHeaderEnabled(false);
        refreshLayout.addComponent(gridView);

        gridView.setWidth(LayoutParams.MATCH_PARENT);
        gridView.setHeight(LayoutParams.MATCH_PARENT);
        gridView.setScrollBarEnabled(false);
        gridView.setOverScrollEnabled(false);
        gridView.setColumnCount(3);
    }

    @Override
    public void onLoad() {
        // Registered before the first requestAsync, so the first response and all later ones reach
        // parseResponse.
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

        // The refresh callback requests the following page, and its items are added after the
        // current ones.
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

        // The indicator stays up until parseResponse hides it.
        LoadingHelper.showLoading("正在加载……");
        httpLoader.requestAsync(baseUrl + listPathPrefix + page, null, 6000, "UTF-8");
    }

    /**
     * Appends the name, play link, picture and remark of each item in the list array to the lists,
     * then updates the grid count to the total; for example, 20 items on each of three pages give
     * 60. Only content is used.
     */
    private void parseResponse(String content, byte[] data, String url) {
        JSONObject response = JsonUtil.parseObject(content);
        JSONArray movieArray = JsonUtil.getArray(response, "list");
        for (int i = 0; i < JsonArrayUtil.length(movieArray); i++) {
            ListUtil.add(titles, JsonUtil.getString(JsonArrayUtil.getObject(movieArray, i), "vod_name"));
            ListUtil.add(playUrls, JsonUtil.getString(JsonArrayUtil.getObject(movieArray, i), "vod_play_url"));
            ListUtil.add(picUrls, JsonUtil.getString(JsonArrayUtil.getObject(movieArray, i), "vod_pic"));
            ListUtil.add(remarks, JsonUtil.getString(JsonArrayUtil.getObject(movieArray, i), "vod_remarks"));
        }
        // The count comes from titles, which stays the same size as the other three lists.
        gridView.setItemCount(ListUtil.size(titles));
        // Clears the refresh loading state and the indicator shown in onLoad.
        refreshLayout.finishLoading();
        LoadingHelper.hideLoading();
    }

    /**
     * Creates a new cell, or casts a recycled convertView to CategoryTabView, and fills it from
     * the lists at position.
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
     * page is incremented first so the request asks for the next page; for example, after page 1
     * it fetches &pg=2.
     */
    private void loadNextPage() {
        page++;
        httpLoader.requestAsync(baseUrl + listPathPrefix + page, null, 6000, "UTF-8");
    }

    /**
     * Passes the tapped item's title, play link and picture to DetailActivity; extras are
     * looked up by exact key string, so these keys must match the receiver.
     */
    private void openPlayer(Component view, int position) {
        Intent intent = new Intent();
        intent.putExtra("视频来源", "综艺");
        // Values come from the lists at position, the same entries shown in the tapped cell.
        intent.putExtra("播放标题", StringUtil.valueOf(ListUtil.get(titles, position)));
        intent.putExtra("播放链接", StringUtil.valueOf(ListUtil.get(playUrls, position)));
        intent.putExtra("播放图片", StringUtil.valueOf(ListUtil.get(picUrls, position)));
        ActivityNavigator.newActivity2(getActivity(), DetailActivity.class, intent);
    }

}
