/*
 * Lays out a one-column GridListView inside a BottomBar, with a ProgressBar added to rootLayout
 * before the BottomBar, and turns a tap on a row into a DetailActivity launch. onInit builds the
 * tree and onLoad registers the click callback. Because onLoad dereferences recyclerView, onInit
 * must have run first.
 */
package com.mt.yssp;

import android.content.Context;
import android.content.Intent;

import uikit.core.view.BottomBar;

import uikit.core.view.ActivityNavigator;
import uikit.core.view.BasePage;
import uikit.core.view.Component;
import uikit.core.view.Container;
import uikit.core.view.GridListView;
import uikit.core.view.ItemClickListener;
import uikit.core.view.ProgressBar;
import uikit.core.view.ListUtil;
import uikit.core.view.StringSearch;
import uikit.core.view.StringUtil;

public class MainScreenView extends BasePage {

	public GridListView recyclerView;
	public BottomBar listPanel;
	public Container rootLayout;
	public ProgressBar progressBar;

	public String apiBaseUrl = "https://api.wujinapi.cc";

	public MainScreenView(Context context) {
		super(context);
	}

	@Override
	public void onInit() {
		setLayout(rootLayout = new Container(context));
		progressBar = new ProgressBar(context);
		listPanel = new BottomBar(context);
		recyclerView = new GridListView(context);
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		rootLayout.setGravity(1);
		rootLayout.setClickable(true);
		rootLayout.addComponent(progressBar);
		rootLayout.addComponent(listPanel);
		listPanel.setWidth(-1);
		listPanel.setHeight(-1);
		listPanel.setDividerEnabled(false);
		listPanel.addComponent(recyclerView);
		recyclerView.setWidth(-1);
		recyclerView.setHeight(-1);
		recyclerView.setHeaderEnabled(false);
		recyclerView.setFooterEnabled(false);
		recyclerView.setSpanCount(1);
	}

	@Override
	public void onLoad() {
		recyclerView.setOnItemClickCallback(new ItemClickListener.OnItemClickCallback() {
			@Override
			public void dispatch(Component c, int position) {
				openDetail(c, position);
			}
		});
	}

	/**
	 * Every row opens DetailActivity with that row's name, picture and play address from VodStore.
	 */
	private void openDetail(Component c, int position) {
		Intent intent = new Intent();
		// The same position indexes VodStore.vodPlayUrls, vodNames and vodPics, so the three lists
		// must stay aligned with the rows. playUrl is read once and serves both the type check and
		// its own extra.
		String playUrl = StringUtil.toText(ListUtil.get(VodStore.vodPlayUrls, position));
		// Example: a play string holding two entries joined by '#' gets the first label, while a
		// single address without '#' gets the second.
		intent.putExtra("视频来源", StringSearch.contains(playUrl, "#") ? "电视剧" : "电影");
		intent.putExtra("播放标题", StringUtil.toText(ListUtil.get(VodStore.vodNames, position)));
		intent.putExtra("播放链接", playUrl);
		intent.putExtra("播放图片", StringUtil.toText(ListUtil.get(VodStore.vodPics, position)));
		ActivityNavigator.newActivity2(getActivity(), DetailActivity.class, intent);
	}

}
