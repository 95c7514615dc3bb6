/*
 * Builds in onInit a fixed tree of sixteen components. rootLayout holds contentLayout, whose
 * header wraps the tabBar frame, then listLayout with four rows, then indexLabel. It extends
 * CustomComponent and defines no onLoad. Each child is created up front, attached at the end of
 * the statement that configures its predecessor, and styled after attaching. Per-child settings
 * such as margins, weights, child gravity and fixed height are set on the parent with the child as
 * argument.
 */
package com.mt.yssp;

import android.content.Context;

import uikit.core.view.ActionButton;
import uikit.core.view.CustomComponent;
import uikit.core.view.Container;
import uikit.core.view.FrameLayout;
import uikit.core.view.IconView;
import uikit.core.view.TextLabel;

/**
 * One result row of SearchPage and SearchResultPage: a poster with a caption, then title, category,
 * description and footer lines, and a hidden indexLabel. The fields stay null until onInit runs.
 */
public class TabHomeView extends CustomComponent{

	
	public FrameLayout tabBar ;
	public IconView posterImage ;
	public TextLabel recommendTab ;
	public TextLabel allTab ;
	public Container contentLayout ;
	public Container itemContainer ;
	public Container itemLayout ;
	public Container listLayout ;
	public Container rootLayout ;
	public Container footerLayout ;
	public TextLabel indexLabel ;
	public TextLabel descriptionLabel ;
	public TextLabel itemLabel ;
	public TextLabel itemSubLabel ;
	public TextLabel footerText ;
	public ActionButton header ;

	public TabHomeView(Context context) {
		super(context);
	}

	@Override
	public void onInit() {
		// rootLayout is created inside the setLayout call, so the field and the component's layout
		// are the same object.
		setLayout(rootLayout=new Container(context));
		contentLayout=new Container(context);
		header=new ActionButton(context);
		tabBar=new FrameLayout(context);
		recommendTab=new TextLabel(context);
		posterImage=new IconView(context);
		allTab=new TextLabel(context);
		listLayout=new Container(context);
		itemLayout=new Container(context);
		itemLabel=new TextLabel(context);
		itemContainer=new Container(context);
		itemSubLabel=new TextLabel(context);
		descriptionLabel=new TextLabel(context);
		footerLayout=new Container(context);
		footerText=new TextLabel(context);
		indexLabel=new TextLabel(context);
		rootLayout.setWidth(-1);rootLayout.setClickable(false);rootLayout.setGravity(0);rootLayout.setBackgroundColor(-1);rootLayout.setMinHeight(188);rootLayout.setPaddingLeft(0);rootLayout.setPaddingRight(0);rootLayout.addComponent(contentLayout);
		// contentLayout gets a top margin of 10 from rootLayout, against 15 for listLayout further
		// down.
		contentLayout.setMaxWidth(-2);
		rootLayout.setMarginTop(contentLayout, 10);
		contentLayout.addComponent(header);
		header.setBackgroundColor(-1);header.setPadding(15);header.setMinWidth(90);header.setMinHeight(160);header.setWidth(-2);header.addComponent(tabBar);
		// tabBar gets its children in the order recommendTab, posterImage, allTab, and that is their
		// order inside the frame.
		tabBar.setWidth(-1);tabBar.setHeight(-1);tabBar.setMinWidth(115);tabBar.addComponent(recommendTab);
		// recommendTab is styled like itemLabel and itemSubLabel except for its gravity value,
		// then hidden.
		recommendTab.setWidth(-1);recommendTab.setText("\u63a8\u8350");recommendTab.setGravity(8388613);recommendTab.setSingleLine(false);recommendTab.setTextSize(16);recommendTab.setBackgroundColor(-1);recommendTab.setTextColor(-16777216);recommendTab.setBold(true);recommendTab.setMaxLines(2);recommendTab.setMinHeight(30);
		recommendTab.setVisible(false);
		tabBar.addComponent(posterImage);
		// posterImage gets width and height -1 and scale type 0. The trailing call attaches allTab
		// before allTab is configured.
		posterImage.setWidth(-1);posterImage.setHeight(-1);posterImage.setScaleType(0);posterImage.setBackgroundColor(-1);tabBar.addComponent(allTab);
		allTab.setWidth(-1);allTab.setGravity(17);
		tabBar.setFixedHeight(allTab, true);
		// allTab's background is the only one in this tree that is not -1. The statement ends by
		// attaching listLayout as rootLayout's second child.
		allTab.setBold(true);allTab.setTextColor(-1);allTab.setText("\u5168\u96c6");allTab.setTextSize(13);allTab.setMinHeight(25);allTab.setBackgroundColor(1721539226);rootLayout.addComponent(listLayout);
		listLayout.setHeight(-1);
		// listLayout is the only weighted child of rootLayout, so it takes the spare height while
		// the header and indexLabel keep their own size.
		rootLayout.setWeight(listLayout, 1.0);
		listLayout.setClickable(true);
		rootLayout.setMarginTop(listLayout, 15);
		rootLayout.setChildGravity(listLayout, 0);
		// listLayout's rows follow add order: itemLayout, itemContainer, descriptionLabel,
		// footerLayout.
		listLayout.setGravity(48);listLayout.addComponent(itemLayout);
		itemLayout.addComponent(itemLabel);
		itemLabel.setWidth(-1);itemLabel.setText("\u63a8\u8350");itemLabel.setGravity(0);itemLabel.setSingleLine(false);itemLabel.setTextSize(16);itemLabel.setBackgroundColor(-1);itemLabel.setTextColor(-16777216);itemLabel.setBold(true);itemLabel.setMaxLines(2);itemLabel.setMinHeight(30);listLayout.addComponent(itemContainer);
		itemContainer.addComponent(itemSubLabel);
		// itemSubLabel repeats itemLabel's settings exactly, so a style meant for both has to be
		// changed in both statements.
		itemSubLabel.setWidth(-1);itemSubLabel.setText("\u63a8\u8350");itemSubLabel.setGravity(0);itemSubLabel.setSingleLine(false);itemSubLabel.setTextSize(16);itemSubLabel.setBackgroundColor(-1);itemSubLabel.setTextColor(-16777216);itemSubLabel.setBold(true);itemSubLabel.setMaxLines(2);itemSubLabel.setMinHeight(30);listLayout.addComponent(descriptionLabel);
		// descriptionLabel alone has setMinLines(1), which together with setMaxLines(2) bounds its
		// line count on both sides.
		descriptionLabel.setMinHeight(0);descriptionLabel.setGravity(16);descriptionLabel.setHeight(-2);descriptionLabel.setMaxLines(2);descriptionLabel.setMinLines(1);descriptionLabel.setEllipsize(2);listLayout.addComponent(footerLayout);
		listLayout.setMarginBottom(footerLayout, 15);
		footerLayout.addComponent(footerText);
		// footerText matches descriptionLabel except that it has no minimum line count and is
		// bold.
		footerText.setGravity(16);footerText.setMinHeight(0);footerText.setHeight(-2);footerText.setMaxLines(2);footerText.setEllipsize(2);footerText.setBold(true);rootLayout.addComponent(indexLabel);
		// indexLabel is the last child of rootLayout and starts hidden.
		indexLabel.setVisible(false);
	}

}
