/*
 * Shows one category of videos as a three-column grid fed by a paged JSON API. bindEvents
 * registers the response handler and the grid callbacks, then requests page 1. Each response is
 * parsed into four parallel lists, whose size becomes the grid's item count, and cells are drawn
 * from them by index. A tap packs the chosen entry's title, play link and poster into an intent
 * for DetailActivity. baseUrl and categoryId start empty and are read when bindEvents sends its
 * request, so callers set them before that.
 */
package com.mt.yssp;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.json.JSONArray;

import uikit.core.view.Toast;
import uikit.core.view.BottomBar;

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
import uikit.core.view.StringSearch;

public class VodListPage extends BasePage {
    public VodListPage(Context context) {
        super(context);
    }

    public Container rootLayout;
    public BottomBar refreshLayout;
    public GridListView gridView;

    public HttpClient http = new HttpClient();
    public String baseUrl = "";
    public String queryPath = "?ac=list&ac=videolist&t=";
    public String categoryId = "";
    /**
     * Starts at 1, so the first request asks for pg=1; loadNextPage raises it before each later
     * request.
     */
    public int pageIndex = 1;
    /**
     * titles, posters, playUrls and remarks are parallel: parseList appends to all four in each
     * loop step, so index i in every list describes the same entry.
     */
    public ArrayList<Object> titles = new ArrayList<Object>();
    public ArrayList<Object> posters = new ArrayList<Object>();
    public ArrayList<Object> playUrls = new ArrayList<Object>();
    public ArrayList<Object> remarks = new ArrayList<Object>();

    @Override
    public void onInit() {
        setLayout(rootLayout = new Container(context));
        refreshLayout = new BottomBar(context);
        gridView = new GridListView(context);
        rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setGravity(1);
        rootLayout.setClipChildren(true);
        rootLayout.addComponent (refreshLayout);
        refreshLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        refreshLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.addComponent (gridView);
        gridView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        gridView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        gridView.setLoadMoreEnabled (false);
        gridView.setRefreshHeaderEnabled(false);
        gridView.setColumnCount(3);
    }

    @Override
    public void bindEvents() {
        // The handler is registered before the request at the end of this method, so the first
        // response is routed to parseList.
        http.setResponseCallback(new HttpClient.OnResponseCallback() {
            @Override
            public void dispatch(String body, byte[] rawBytes, String url) {
                parseList(body, rawBytes, url);
            }
        });
        gridView.setItemFactory(new GridListView.ItemFactory() {
            @Override
            public BasePage dispatch(int index, BasePage retView) {
                return createItem(index, retView);
            }
        });
        gridView.setItemClickListener(new ItemClickListener.OnItemClickCallback() {
            @Override
            public void dispatch(Component v, int position) {
                onItemClick(v, position);
            }
        });
        refreshLayout.setRefreshCallback(new BottomBar.OnRefreshCallback() {
            @Override
            public void dispatch() {
                loadNextPage();
            }
        });
        gridView.setItemFactory(new GridListView.ItemFactory() {
            @Override
            public BasePage dispatch(int index, BasePage retView) {
                return createItem(index, retView);
            }
        });
        gridView.setItemClickListener(new ItemClickListener.OnItemClickCallback() {
            @Override
            public void dispatch(Component v, int position) {
                onItemClick(v, position);
            }
        });
        // With categoryId "2" the URL becomes baseUrl + "?ac=list&ac=videolist&t=2&pg=1";
        // loadNextPage sends the same 6000 and "UTF-8" arguments.
        http.requestAsync(baseUrl + queryPath + categoryId + "&pg=" + pageIndex, null, 6000, "UTF-8");
    }

    // Appends one page of results from the JSON response to the item lists
    private void parseList(String response, byte[] data, String url) {
        // Entries are read from the "list" array of the parsed response, and the loop bound is
        // checked again through JsonArrayUtil.length on each pass.
        JSONArray jsonArray = JsonUtil.getArray(JsonUtil.parse(response), "list");
        for (int i = 0;
                i < JsonArrayUtil.length (jsonArray);
                ++i) {
            ListUtil.add (titles, JsonUtil.getString(JsonArrayUtil.getObject(jsonArray, i), "vod_name"));
            ListUtil.add(playUrls, JsonUtil.getString(JsonArrayUtil.getObject(jsonArray, i), "vod_play_url"));
            ListUtil.add (posters, JsonUtil.getString(JsonArrayUtil.getObject(jsonArray, i), "vod_pic"));
            ListUtil.add (remarks, JsonUtil.getString(JsonArrayUtil.getObject(jsonArray, i), "vod_remarks"));
        }
        // The count is the running total, not this page's size: two responses of 20 entries each
        // give 40 items.
        gridView.setItemCount (ListUtil.size(titles));
        // Ends the refresh state after every response, including the first page requested from
        // bindEvents.
        refreshLayout.finishRefresh();
    }

    /**
     * When the grid passes a recycled view it is reused, so it must be a CategoryTabView for the
     * cast to succeed; either way the cell is filled from the lists at index.
     */
    private BasePage createItem(int index, BasePage retView) {
        CategoryTabView view = new CategoryTabView(context);
        if (retView != null) {
            view = (CategoryTabView) retView;
        }
        view.recommendTab.setText ((String) ListUtil.get(titles, index));
        view.allTab.setText ((String) ListUtil.get(remarks, index));
        // The poster URL text at index is loaded into tabIcon, while recommendTab shows the title
        // and allTab the remark.
        ImageLoader.load(view.tabIcon, StringUtil.toText(ListUtil.get(posters, index)), null, null);
        return view;
    }

    private void loadNextPage() {
        // Incrementing first means the request asks for the next page: after page 1, this sends
        // pg=2.
        pageIndex++;
        http.requestAsync(baseUrl + queryPath + categoryId + "&pg=" + pageIndex, null, 6000, "UTF-8");
    }

    private void onItemClick(Component v, int position) {
        Intent intent = new Intent();
        Toast.show(StringUtil.toText(ListUtil.get(playUrls, position)), 2000);
        // Play links containing '#' are treated as a series, others as a movie
        if (StringSearch.contains(StringUtil.toText(ListUtil.get(playUrls, position)), "#")) {
            intent.putExtra("视频来源", "电视剧");
        } else {
            intent.putExtra("视频来源", "电影");
        }
        // position indexes all three lists, so it must be below the count set in parseList; the
        // extras carry the same entry's title, play link and poster.
        intent.putExtra("播放标题", StringUtil.toText(ListUtil.get(titles, position)));
        intent.putExtra("播放链接", StringUtil.toText(ListUtil.get(playUrls, position)));
        intent.putExtra("播放图片", StringUtil.toText(ListUtil.get(posters, position)));
        ActivityNavigator.newActivity2(getActivity(), DetailActivity.class, intent);
    }
}
