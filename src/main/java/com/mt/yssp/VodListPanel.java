/*
 * Shows a paged three-column grid of videos from a remote list API inside a BottomBar that fires a
 * refresh callback. onInit builds the views; bindListeners wires the HTTP response, row factory,
 * item click and refresh callbacks, then shows a loading indicator and requests page 1. Each
 * response appends its entries to four parallel lists, resets the grid count to the running total
 * and ends the refresh. The refresh callback advances pageNo and requests the next page, so pages
 * accumulate. A tap opens DetailActivity for that entry.
 */
package com.mt.yssp;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import java.util.ArrayList;

import org.json.JSONArray;

import uikit.core.view.Toast;
import uikit.core.view.LoadingHelper;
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

public class VodListPanel extends BasePage {
    public Container rootLayout;
    public BottomBar refreshLayout;
    public GridListView gridView;
    public HttpClient loader = new HttpClient();
    public String baseUrl = "https://api.wujinapi.cc";
    /**
     * Ends with "pg=" so the page number is appended directly, e.g. page 2 requests baseUrl +
     * "...&pg=2".
     */
    public String listPath = "/api.php/provide/vod/from/wjm3u8/?&ac=list&ac=videolist&t=13&pg=";
    /**
     * Number of the most recently requested page; it starts at 1 for the first request in
     * bindListeners.
     */
    public int pageNo = 1;
    /**
     * The four lists are parallel: index i in each comes from the same JSON entry, in arrival
     * order across pages.
     */
    public ArrayList<Object> titles = new ArrayList<>();
    public ArrayList<Object> picUrls = new ArrayList<>();
    public ArrayList<Object> playUrls = new ArrayList<>();
    public ArrayList<Object> remarks = new ArrayList<>();

    public VodListPanel(Context context) { super(context); }
    @Override
    public void onInit() {
        setLayout(rootLayout = new Container(context));
        refreshLayout = new BottomBar(context);
        gridView = new GridListView(context);

        rootLayout.setWidth(LayoutParams.FILL_PARENT);
        rootLayout.setHeight(LayoutParams.FILL_PARENT);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        rootLayout.setVertical(true);
        rootLayout.addComponent(refreshLayout);

        refreshLayout.setHeight(LayoutParams.FILL_PARENT);
        refreshLayout.setAutoScroll(false);
        refreshLayout.setWidth(LayoutParams.FILL_PARENT);
        refreshLayout.addComponent(gridView);

        gridView.setWidth(LayoutParams.FILL_PARENT);
        gridView.setHeight(LayoutParams.FILL_PARENT);
        gridView.setShowScrollBar(false);
        gridView.setOverScroll(false);
        gridView.setColumnCount(3);
    }

    @Override
    public void bindListeners() {
        // The response callback is set before the first getAsync at the end of this method, so
        // page 1's reply has a handler.
        loader.setResponseCallback(new HttpClient.OnResponseCallback() {
            @Override public void dispatch(String body, byte[] data, String url) {
                onPageLoaded(body, data, url);
            }
        });
        
        gridView.setItemFactory(new GridListView.ItemFactory() {
            @Override public BasePage dispatch(int index, BasePage convertView) {
                return createItemView(index, convertView);
            }
        });
        
        gridView.setItemClickListener(new ItemClickListener.OnItemClickCallback() {
            @Override public void dispatch(Component parent, int index) {
                openPlayer(parent, index);
            }
        });
        
        
        refreshLayout.setOnRefreshCallback(new BottomBar.OnRefreshCallback() {
            @Override public void dispatch() {
                loadNextPage();
            }
        });
        
        gridView.setItemFactory(new GridListView.ItemFactory() {
            @Override public BasePage dispatch(int index, BasePage convertView) {
                return createItemView(index, convertView);
            }
        });
        
        gridView.setItemClickListener(new ItemClickListener.OnItemClickCallback() {
            @Override public void dispatch(Component parent, int index) {
                openPlayer(parent, index);
            }
        });
        // Dismissed only in onPageLoaded, once a response has arrived.
        LoadingHelper.show("正在加载……");
        loader.getAsync(baseUrl + listPath + pageNo, null, 6000, "UTF-8");
    }

    private void onPageLoaded(String body, byte[] data, String url) {
        // Reads the "list" array and, for each object, takes vod_name, vod_play_url, vod_pic and
        // vod_remarks into the matching lists, so all four grow by the same amount.
        JSONArray jsonArray = JsonUtil.getArray(JsonUtil.parseObject(body), "list");
        for (int i = 0; i < JsonArrayUtil.length(jsonArray); i++) {
            ListUtil.add(titles, JsonUtil.getString(JsonArrayUtil.getObject(jsonArray, i), "vod_name"));
            ListUtil.add(playUrls, JsonUtil.getString(JsonArrayUtil.getObject(jsonArray, i), "vod_play_url"));
            ListUtil.add(picUrls, JsonUtil.getString(JsonArrayUtil.getObject(jsonArray, i), "vod_pic"));
            ListUtil.add(remarks, JsonUtil.getString(JsonArrayUtil.getObject(jsonArray, i), "vod_remarks"));
        }
        
        
        // The count is the total across all loaded pages, e.g. two pages of 20 entries give 40.
        gridView.setItemCount(ListUtil.size(titles));
        // Both the refresh end and the loading dismissal run after every response, including later
        // pages.
        refreshLayout.refresh();
        LoadingHelper.dismiss();
    }

    /**
     * When convertView is given it is reused and cast to CategoryTabView; the title goes to
     * recommendTab, the remark to allTab and the picture URL is loaded into tabIcon.
     */
    private BasePage createItemView(final int index, BasePage convertView) {
        CategoryTabView holder = new CategoryTabView(context);
        if (convertView != null) {
            holder = (CategoryTabView) convertView;
        }
        holder.recommendTab.setText((String) ListUtil.get(titles, index));
        holder.allTab.setText((String) ListUtil.get(remarks, index));
        ImageLoader.load(holder.tabIcon, StringUtil.asString(ListUtil.get(picUrls, index)), null, null);
        return holder;
    }

    private void loadNextPage() {
        // pageNo advances before the request is sent and is never decremented here, so each
        // refresh asks for the next page number whatever the previous response was.
        pageNo++;
        loader.getAsync(baseUrl + listPath + pageNo, null, 6000, "UTF-8");
    }

    /**
     * Hands the title, play URL and picture to DetailActivity under the keys below, which
     * that activity must read with the same names. The source is always "电视剧" here.
     */
    private void openPlayer(final Component parent, final int index) {
        Intent intent = new Intent();
        // Shows the play URL being opened for 2000 before navigating.
        Toast.show(StringUtil.asString(ListUtil.get(playUrls, index)), 2000);
        intent.putExtra("视频来源", "电视剧");
        intent.putExtra("播放标题", StringUtil.asString(ListUtil.get(titles, index)));
        intent.putExtra("播放链接", StringUtil.asString(ListUtil.get(playUrls, index)));
        intent.putExtra("播放图片", StringUtil.asString(ListUtil.get(picUrls, index)));
        // getActivity supplies the hosting activity, because this page is not itself an activity,
        // unlike LiveChannelPanel, which passes itself.
        ActivityNavigator.newActivity2(getActivity(), DetailActivity.class, intent);
    }
}
