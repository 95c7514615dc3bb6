/*
 * Builds a loading page in onInit. A root Container is installed as the page layout, and four
 * components hang beneath it in a single chain: root, titleRow, loadingIcon, progressBg and
 * loadingText, which shows "加载资源". The component fields are the only state, and they stay null
 * until onInit runs.
 */
package com.mt.yssp;

import android.content.Context;

import uikit.core.view.Container;
import uikit.core.view.ActionButton;
import uikit.core.view.TextLabel;
import uikit.core.view.BasePage;

public class LoadingResourceView extends BasePage {

	public Container root;
	public Container titleRow;
	public ActionButton loadingIcon;
	public Container progressBg;
	public TextLabel loadingText;

	public LoadingResourceView(Context context) {
		super(context);
	}
	@Override
	public void onInit() {
		setLayout(root = new Container(context));
		titleRow = new Container(context);
		loadingIcon = new ActionButton(context);
		progressBg = new Container(context);
		loadingText = new TextLabel(context);

		root.setWidth(-1);
		root.setHeight(-1);
		root.setGravity(17);
		// Each component is added to its parent before its own children are attached, so the chain
		// is built from the top down.
		root.addComponent(titleRow);
		titleRow.setWidth(-1);
		titleRow.setMinHeight(80);
		titleRow.setGravity(17);
		titleRow.setBackgroundColor(-1);
		// titleRow gets its minimum height of 80 and its height value of -2 in two separate calls.
		titleRow.setHeight(-2);
		titleRow.setPaddingStart(10);
		titleRow.addComponent(loadingIcon);
		loadingIcon.setMinWidth(130);
		loadingIcon.setMinHeight(42);
		loadingIcon.setImageScale(0);
		loadingIcon.setGapSize(0);
		loadingIcon.setCornerRadius(15);
		loadingIcon.addComponent(progressBg);
		progressBg.setWidth(-1);
		progressBg.setHeight(-1);
		progressBg.setGravity(17);
		progressBg.setBackgroundColor(-15329766);
		progressBg.addComponent(loadingText);
		loadingText.setWidth(-1);
		loadingText.setHeight(-1);
		loadingText.setBold(true);
		loadingText.setGravity(17);
		loadingText.setTextColor(-1);
		loadingText.setBackgroundColor(-8488840);
		loadingText.setText("加载资源");
	}



}
