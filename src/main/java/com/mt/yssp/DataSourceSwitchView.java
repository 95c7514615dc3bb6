/*
 * Builds a data-source switch page in onInit, which creates all fifteen components, installs root
 * as the page layout and nests them. root holds contentRow and then the closeButton label.
 * contentRow stacks sourceRow, which holds buttonRow and its two title labels, above editRow.
 * editRow holds the two-column sourceSwitch grid, placeholderLabel, the add button in actionRow,
 * and a trailing spacer. onShow only shows a Toast and reads none of these fields, which stay null
 * until onInit runs.
 */
package com.mt.yssp;

import android.content.Context;

import uikit.core.view.Toast;

import uikit.core.view.Container;
import uikit.core.view.FrameLayout;
import uikit.core.view.ActionButton;
import uikit.core.view.TextLabel;
import uikit.core.view.BasePage;
import uikit.core.view.GridListView;

public class DataSourceSwitchView extends BasePage {
	public FrameLayout root;
	public Container contentRow;
	public Container sourceRow;
	public Container buttonRow;
	public TextLabel switchLabel;
	public TextLabel changeLabel;
	public Container editRow;
	public GridListView sourceSwitch;
	public TextLabel placeholderLabel;
	public Container actionRow;
	public ActionButton addButton;
	public Container addButtonBg;
	public TextLabel addLabel;
	public TextLabel trailingSpacer;
	public TextLabel closeButton;
	public DataSourceSwitchView(Context context) {
		super(context);
	}
	@Override
	public void onInit() {
		setLayout(root = new FrameLayout(context));
		contentRow = new Container(context);
		sourceRow = new Container(context);
		buttonRow = new Container(context);
		switchLabel = new TextLabel(context);
		changeLabel = new TextLabel(context);
		editRow = new Container(context);
		sourceSwitch = new GridListView(context);
		placeholderLabel = new TextLabel(context);
		actionRow = new Container(context);
		addButton = new ActionButton(context);
		addButtonBg = new Container(context);
		addLabel = new TextLabel(context);
		trailingSpacer = new TextLabel(context);
		closeButton = new TextLabel(context);

		root.setWidth(-1);
		root.setHeight(-1);
		root.setBackgroundColor(-1);
		root.setOrientation(1);
		root.setMinHeight(520);
		root.addComponent(contentRow);
		contentRow.setWidth(-1);
		contentRow.setHeight(-1);
		contentRow.setClipToOutline(true);
		root.setChildMargin(contentRow, 6);
		contentRow.addComponent(sourceRow);
		sourceRow.setWidth(-1);
		sourceRow.setMinHeight(140);
		sourceRow.addComponent(buttonRow);
		buttonRow.setWidth(-1);
		buttonRow.setHeight(-1);
		// buttonRow receives both setHeight(-1) and setFixedHeight(45), with the fixed height set
		// after the other.
		buttonRow.setFixedHeight(45);
		buttonRow.setClipToOutline(true);
		buttonRow.setGravity(80);
		buttonRow.setBackgroundColor(-432024);
		buttonRow.addComponent(switchLabel);
		switchLabel.setText("切换数据源");
		switchLabel.setTextSize(27);
		switchLabel.setTextColor(-1);
		buttonRow.addComponent(changeLabel);
		changeLabel.setText("CHANGE");
		changeLabel.setTextSize(14);
		changeLabel.setTextColor(-12168863);
		contentRow.addComponent(editRow);
		editRow.setWidth(-1);
		editRow.setHeight(-1);
		editRow.setClipToOutline(true);
		editRow.setPaddingRight(46);
		editRow.setPaddingBottom(46);
		// editRow is the only child of contentRow given a weight (1.0); sourceRow gets none.
		contentRow.setChildWeight(editRow, 1.0);
		editRow.addComponent(sourceSwitch);
		// The grid is set to two columns with scrolling and its scroll bar both switched off.
		// onInit supplies it no items.
		sourceSwitch.setColumnCount(2);
		sourceSwitch.setAllowScroll(false);
		sourceSwitch.setShowScrollBar(false);
		editRow.addComponent(placeholderLabel);
		editRow.addComponent(actionRow);
		actionRow.setWidth(-1);
		actionRow.setMinHeight(40);
		// Margins are set through the parent with the child as argument, so these calls must
		// follow editRow.addComponent(actionRow).
		editRow.setChildMarginLeft(actionRow, 25);
		editRow.setChildMarginTop(actionRow, 46);
		editRow.setChildMarginRight(actionRow, 46);
		actionRow.setVisible(true);
		actionRow.addComponent(addButton);
		addButton.setWidth(-1);
		addButton.setHeight(-1);
		addButton.setCornerRadius(25);
		addButton.setImageScale(0);
		// The button's own text and image are not set here. Its visible content is addButtonBg
		// and, nested in that, addLabel.
		addButton.addComponent(addButtonBg);
		addButtonBg.setWidth(-1);
		addButtonBg.setHeight(-1);
		addButtonBg.setBackgroundColor(-433769);
		addButtonBg.setGravity(17);
		addButtonBg.addComponent(addLabel);
		addLabel.setTextColor(-1);
		addLabel.setText("添加");
		editRow.addComponent(trailingSpacer);
		trailingSpacer.setWidth(-1);
		trailingSpacer.setMinHeight(45);
		// trailingSpacer is added last to editRow and is its only weighted child (1.0).
		editRow.setChildWeight(trailingSpacer, 1.0);
		root.addComponent(closeButton);
		closeButton.setWidth(-1);
		closeButton.setMinHeight(45);
		// closeButton is added to root after contentRow, so it comes second in root's child order.
		// Like the other child settings, its centring is applied through root after the add.
		root.setChildAlignedCenter(closeButton, true);
		closeButton.setOrientation(6);
		closeButton.setGravity(81);
		closeButton.setText("关闭");
		closeButton.setTextColor(-432024);
		closeButton.setTextSize(20);
	}

	/**
	 * onShow passes the text "666" and the value 2000 to Toast.show and does nothing else.
	 */
	@Override
	public void onShow() {
		Toast.show("666",2000);
	}
}
