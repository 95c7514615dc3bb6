/*
 * Builds the page's component tree in onInit and does nothing else. rootLayout holds contentLayout
 * first, whose header button wraps the tabBar frame with recommendTab, indicator and allTab.
 * listLayout comes next, holding itemLayout, itemContainer, itemDivider and footerLayout in that
 * order. Every component is created first and only then configured and attached, so all fields are
 * set together once onInit returns. Text, sizes and colours are fixed literals, and the public
 * fields are the handles for changing them afterwards.
 */
package com.mt.yssp;

import android.content.Context;

import uikit.core.view.ActionButton;
import uikit.core.view.BasePage;
import uikit.core.view.Container;
import uikit.core.view.FrameLayout;
import uikit.core.view.IconView;
import uikit.core.view.TextLabel;

/**
 * Same tree shape as TabHomeView, but with no indexLabel, so listLayout is the last child of
 * rootLayout. The fields are null before onInit.
 */
public class CompactTabHomeView extends BasePage{

	
	public Container contentLayout ;
	public Container itemLayout ;
	public Container rootLayout ;
	public Container footerLayout ;
	public Container itemContainer ;
	public Container listLayout ;
	public IconView indicator ;
	public TextLabel allTab ;
	public TextLabel itemDivider ;
	public TextLabel itemLabel ;
	public TextLabel itemSubLabel ;
	public TextLabel recommendTab ;
	public TextLabel footerText ;
	public FrameLayout tabBar ;
	public ActionButton header ;

	public CompactTabHomeView(Context context) {
		super(context);
	}

	@Override
	public void onInit() {
		// rootLayout is assigned inside the setLayout argument, so the field and the page's layout
		// are one object and every other component hangs below it.
		setLayout(rootLayout=new Container(context));
		contentLayout=new Container(context);
		header=new ActionButton(context);
		tabBar=new FrameLayout(context);
		recommendTab=new TextLabel(context);
		indicator=new IconView(context);
		allTab=new TextLabel(context);
		listLayout=new Container(context);
		itemLayout=new Container(context);
		itemLabel=new TextLabel(context);
		itemContainer=new Container(context);
		itemSubLabel=new TextLabel(context);
		itemDivider=new TextLabel(context);
		footerLayout=new Container(context);
		footerText=new TextLabel(context);
		// contentLayout becomes rootLayout's first child here. listLayout is appended only after
		// tabBar is filled, which puts the header column before the list.
		rootLayout.setWidth(-1);rootLayout.setClickable(false);rootLayout.setGravity(0);rootLayout.setBackgroundColor(-1);rootLayout.setMinHeight(188);rootLayout.setPaddingLeft(0);rootLayout.setPaddingRight(0);rootLayout.addComponent(contentLayout);
		contentLayout.setMaxWidth(-2);
		rootLayout.setMarginTop(contentLayout, 10);
		contentLayout.addComponent(header);
		header.setBackgroundColor(-1);header.setPadding(15);header.setMinWidth(90);header.setMinHeight(160);header.setWidth(-2);header.addComponent(tabBar);
		tabBar.setWidth(-1);tabBar.setHeight(-1);tabBar.setMinWidth(115);tabBar.addComponent(recommendTab);
		// recommendTab gets the same settings as itemLabel and itemSubLabel except its gravity
		// value, and it is hidden straight after.
		recommendTab.setWidth(-1);recommendTab.setText("\u63a8\u8350");recommendTab.setGravity(8388613);recommendTab.setSingleLine(false);recommendTab.setTextSize(16);recommendTab.setBackgroundColor(-1);recommendTab.setTextColor(-16777216);recommendTab.setBold(true);recommendTab.setMaxLines(2);recommendTab.setMinHeight(30);
		recommendTab.setVisible(false);
		tabBar.addComponent(indicator);
		// The trailing call attaches allTab to tabBar before allTab is configured; attaching first
		// and configuring afterwards is the pattern throughout onInit.
		indicator.setWidth(-1);indicator.setHeight(-1);indicator.setScaleType(0);indicator.setBackgroundColor(-1);tabBar.addComponent(allTab);
		allTab.setWidth(-1);allTab.setGravity(17);
		tabBar.setFixedHeight(allTab, true);
		// allTab's background is the only one in this tree that is not -1. The statement ends by
		// attaching listLayout as rootLayout's second and last child.
		allTab.setBold(true);allTab.setTextColor(-1);allTab.setText("\u5168\u96c6");allTab.setTextSize(13);allTab.setMinHeight(25);allTab.setBackgroundColor(1721539226);rootLayout.addComponent(listLayout);
		listLayout.setHeight(-1);
		// setClickable(false) made rootLayout a row, so weight 1.0 gives listLayout the width the
		// header column leaves.
		rootLayout.setWeight(listLayout, 1.0);
		listLayout.setClickable(true);
		rootLayout.setMarginTop(listLayout, 15);
		rootLayout.setChildGravity(listLayout, 0);
		listLayout.setGravity(48);listLayout.addComponent(itemLayout);
		itemLayout.addComponent(itemLabel);
		// itemLabel and itemSubLabel get identical settings, each in its own container, so a style
		// meant for both has to be changed in both statements.
		itemLabel.setWidth(-1);itemLabel.setText("\u63a8\u8350");itemLabel.setGravity(0);itemLabel.setSingleLine(false);itemLabel.setTextSize(16);itemLabel.setBackgroundColor(-1);itemLabel.setTextColor(-16777216);itemLabel.setBold(true);itemLabel.setMaxLines(2);itemLabel.setMinHeight(30);listLayout.addComponent(itemContainer);
		itemContainer.addComponent(itemSubLabel);
		itemSubLabel.setWidth(-1);itemSubLabel.setText("\u63a8\u8350");itemSubLabel.setGravity(0);itemSubLabel.setSingleLine(false);itemSubLabel.setTextSize(16);itemSubLabel.setBackgroundColor(-1);itemSubLabel.setTextColor(-16777216);itemSubLabel.setBold(true);itemSubLabel.setMaxLines(2);itemSubLabel.setMinHeight(30);listLayout.addComponent(itemDivider);
		// itemDivider alone has setMinLines(1), which together with setMaxLines(2) bounds its line
		// count on both sides.
		itemDivider.setMinHeight(0);itemDivider.setGravity(16);itemDivider.setHeight(-2);itemDivider.setMaxLines(2);itemDivider.setMinLines(1);itemDivider.setEllipsize(2);listLayout.addComponent(footerLayout);
		listLayout.setMarginBottom(footerLayout, 15);
		footerLayout.addComponent(footerText);
		// footerText repeats itemDivider's settings except that it has no minimum line count and
		// is bold.
		footerText.setGravity(16);footerText.setMinHeight(0);footerText.setHeight(-2);footerText.setMaxLines(2);footerText.setEllipsize(2);footerText.setBold(true);}

}
