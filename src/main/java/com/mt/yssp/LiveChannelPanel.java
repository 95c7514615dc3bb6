/*
 * Shows live channels read from the bundled asset live1.txt, with a search row on top and a
 * ChannelListView below. onInit builds the view tree. loadData then reads the asset, installs the
 * row factory, sets the title and status bar, and splits the text into two parallel lists, titles
 * and urls, where equal indices describe one channel. The list's item count comes from titles.
 * createChannelItem fills a ChannelItemView for each row, and a tap on its panel opens
 * DetailActivity with that channel's title and link.
 */
package com.mt.yssp;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import java.util.ArrayList;

import uikit.core.view.ActivityNavigator;
import uikit.core.view.BaseActivity;
import uikit.core.view.Container;
import uikit.core.view.Component;
import uikit.core.view.ToggleButton;
import uikit.core.view.IconView;
import uikit.core.view.BasePage;
import uikit.core.view.ChannelListView;
import uikit.core.view.AssetUtil;

import uikit.core.view.ListUtil;

import uikit.core.view.StringUtil;
import uikit.core.view.StringUtil2;

public class LiveChannelPanel extends BaseActivity {
    public Container rootLayout;
    public Container contentRow;
    public Container searchRow;
    public IconView searchIcon;
    public ToggleButton searchInput;
    public IconView searchButton;

    public ChannelListView channelList;
    /**
     * titles and urls grow together, one entry each per record, so index i in both lists belongs
     * to the same channel.
     */
    public ArrayList<Object> titles = new ArrayList<>();
    public ArrayList<Object> urls = new ArrayList<>();
    @Override
    public void onInit() {
        setLayout(rootLayout = new Container(this));
        
        contentRow = new Container(this);
        searchRow = new Container(this);
        searchIcon = new IconView(this);
        searchInput = new ToggleButton(this);
        searchButton = new IconView(this);
        channelList = new ChannelListView(this);

        rootLayout.setWidth(LayoutParams.FILL_PARENT);
        rootLayout.setHeight(LayoutParams.FILL_PARENT);
        rootLayout.setVertical(true);
        rootLayout.addComponent(contentRow);
        
        contentRow.setGravity(Gravity.CENTER);
        contentRow.setVertical(true); 
        contentRow.setBackgroundColor(0xFFFFFFFF);
        contentRow.setPaddingHorizontal(8);
        contentRow.setPaddingBottom(4);
        contentRow.addComponent(searchRow);
        
        searchRow.setWidth(LayoutParams.FILL_PARENT);
        searchRow.setGravity(Gravity.CENTER);
        searchRow.setPadding(8);
        contentRow.setAnchorBelow(searchRow, 12);
        searchRow.addComponent(searchIcon);
        
        searchIcon.setMinWidth(24);
        searchIcon.setMinHeight(24);
        searchIcon.setRounded(true);
        searchRow.addComponent(searchInput);
        
        // Weight 1 gives the input all the width left over between the two fixed 24-wide icons.
        searchRow.setWeight(searchInput, 1.0);
        searchInput.setWidth(LayoutParams.FILL_PARENT);
        searchInput.setEditable(true);
        searchInput.setMinHeight(38);
        searchInput.setTextSize(12);
        searchInput.setGravity(Gravity.CENTER_VERTICAL);
        searchInput.setHint("搜索内容");
        searchRow.setAnchorTop(searchInput, 4);
        searchRow.setAnchorRight(searchInput, 4);
        searchRow.addComponent(searchButton);
        
        searchButton.setMinWidth(24);
        searchButton.setMinHeight(24);
        searchButton.setRounded(true);
        searchButton.setImageResource(R.drawable.ic_search);
        rootLayout.addComponent(channelList);
        
        channelList.setWidth(LayoutParams.FILL_PARENT);
        channelList.setHeight(LayoutParams.FILL_PARENT);

    }

    @Override
    public void loadData() {
        String liveText = AssetUtil.readAsset(this, "live1.txt", "UTF-8");
        
        // 自定义ChannelItemView
        channelList.setItemFactory(new ChannelListView.ChannelItemFactory() {
            // Called by the list for each visible row index, possibly with a previously built row
            // to reuse.
            @Override public BasePage dispatch(int i, BasePage convertView) {
                return createChannelItem(i, convertView);
            }
        });
        
        ActivityNavigator.hideTitleBar(this, false);
        ActivityNavigator.setStatusBarColor(this, 0xFFffffff);
        ActivityNavigator.setTranslucent(this, true);
        // 每条记录形如 "名称,地址m3u8"，记录之间以 ### 分隔
        String[] records = StringUtil2.split(liveText, "###");
        // Each record adds exactly one title and one url, so the two lists keep equal sizes;
        // entries are appended after whatever the lists already hold.
        for (int i = 0; i < records.length; i++) {
            ListUtil.add(titles, StringUtil2.between(records[i], "", ",", false));
            ListUtil.add(urls, StringUtil2.between(records[i], ",", "m3u8", false) + "m3u8");
        }
        // Setting the count after both lists are filled ensures every index the factory asks for
        // exists in titles and urls.
        channelList.setItemCount(ListUtil.size(titles));
    }

    /**
     * When convertView is given it is reused and cast to ChannelItemView, so the list must only
     * hand back rows this method built; the freshly constructed view is dropped in that case.
     */
    private BasePage createChannelItem(final int index, BasePage convertView) {
        ChannelItemView holder = new ChannelItemView(this);
        if (convertView != null) {
            holder = (ChannelItemView) convertView;
        }
        
        holder.titleText.setText((String) ListUtil.get(titles, index));
        holder.detailText.setText((String) ListUtil.getItem(urls, index));
        holder.infoPanel.setClickable(true);
        // The handler captures index and reads both lists at tap time, so it sends the entry at
        // that position when the tap happens.
        holder.infoPanel.setOnClickCallback(new Component.ClickHandler() {
            @Override public void dispatch() {
                Intent intent = new Intent();
                // Same extra keys VodListPanel sends to DetailActivity, with "cctv" as the source
                // and no picture.
                intent.putExtra("视频来源", "cctv");
                intent.putExtra("播放标题", StringUtil.asString(ListUtil.get(titles, index)));
                intent.putExtra("播放链接", StringUtil.asString(ListUtil.get(urls, index)));
                ActivityNavigator.newActivity2(LiveChannelPanel.this, DetailActivity.class, intent);
            }
        });
        return holder;
    }
}
