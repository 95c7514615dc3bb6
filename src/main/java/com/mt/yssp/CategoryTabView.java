/*
 * Builds a category page in onInit, which creates every component, installs rootLayout as the page
 * layout and then wires the tree. rootLayout holds headerBar, recommendTab, indexLabel and
 * placeholder in that order. headerBar holds tabRow, which layers the cover image tabIcon and the
 * allTab label. The constructor sets none of the public fields, so they are null until onInit has
 * run.
 */
package com.mt.yssp;

import android.content.Context;

import uikit.core.view.Container;
import uikit.core.view.FrameLayout;
import uikit.core.view.ActionButton;
import uikit.core.view.TextLabel;
import uikit.core.view.IconView;
import uikit.core.view.BasePage;

public class CategoryTabView extends BasePage {
	public Container rootLayout;
	public FrameLayout tabRow;
	public IconView tabIcon;
	public TextLabel allTab;
	public TextLabel recommendTab;
	public TextLabel indexLabel;


	public TextLabel placeholder;
	public ActionButton headerBar;

	public CategoryTabView(Context context) {
		super(context);

	}

	@Override
	public void onInit() {
		// The field assignment sits inside the setLayout call, so the page layout and rootLayout
		// are the same Container object.
		setLayout(rootLayout = new Container(context));
		headerBar = new ActionButton(context);
		tabRow = new FrameLayout(context);
		tabIcon = new IconView(context);
		allTab = new TextLabel(context);
		recommendTab = new TextLabel(context);
		indexLabel = new TextLabel(context);
		placeholder = new TextLabel(context);

		rootLayout.setWidth(-1);
		rootLayout.setClipToOutline(true);
		rootLayout.setGravity(17);
		rootLayout.setBackgroundColor(-1);
		rootLayout.setMinHeight(200);
		rootLayout.setPaddingLeft(3);
		rootLayout.setPaddingTop(3);
		rootLayout.addComponent(headerBar);
		headerBar.setBackgroundColor(-1);
		headerBar.setCornerRadius(15);
		headerBar.setMinWidth(100);
		headerBar.setMinHeight(160);
		headerBar.setWidth(-1);
		headerBar.addComponent(tabRow);
		tabRow.setWidth(-1);
		tabRow.setHeight(-1);
		// tabIcon is added to tabRow before allTab, so allTab follows the image in tabRow's child
		// order.
		tabRow.addComponent(tabIcon);
		tabIcon.setWidth(-1);
		tabIcon.setHeight(-1);
		tabIcon.setScaleType(0);
		tabIcon.setBackgroundColor(-1);
		tabIcon.setImageResource(R.drawable.cover_image);
		tabRow.addComponent(allTab);
		allTab.setWidth(-1);
		allTab.setGravity(17);
		// setChildAlignedCenter is called on the parent and takes the child as its argument, so it
		// can only come after allTab has been added to tabRow.
		tabRow.setChildAlignedCenter(allTab, true);
		allTab.setBold(true);
		allTab.setTextColor(-1);
		allTab.setText("全集");
		allTab.setTextSize(13);
		allTab.setMinHeight(25);
		allTab.setBackgroundColor(1721539226);
		rootLayout.addComponent(recommendTab);
		recommendTab.setWidth(-1);
		recommendTab.setText("推荐");
		rootLayout.setChildGravity(recommendTab, 0);
		recommendTab.setAllCaps(false);
		recommendTab.setTextSize(16);
		recommendTab.setBackgroundColor(-1);
		recommendTab.setTextColor(-16777216);
		recommendTab.setBold(true);
		recommendTab.setMaxLines(2);
		recommendTab.setMinHeight(30);
		recommendTab.setHeight(-1);
		rootLayout.addComponent(indexLabel);
		// While hidden, indexLabel still keeps its place in rootLayout's child order, between
		// recommendTab and placeholder.
		indexLabel.setVisible(false);
		// placeholder is added last and gets no settings here, so it keeps TextLabel's defaults.
		rootLayout.addComponent(placeholder);


	}


}
