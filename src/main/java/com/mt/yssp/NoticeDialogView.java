/*
 * onInit creates all nine components before attaching any, then adds four children to rootLayout
 * in order and styles each one just after adding it. bodyScroll is the only child of rootLayout
 * given a weight, while the header, button row and moreButton are sized by their own settings.
 * messageText is the only label left without text, and no listeners are set. Content and clicks
 * therefore come through the public fields after onInit.
 */
package com.mt.yssp;

import android.content.Context;

import uikit.core.view.ActionButton;
import uikit.core.view.BasePage;
import uikit.core.view.Container;
import uikit.core.view.ScrollBox;
import uikit.core.view.TextLabel;

/**
 * The notice dialog's content: a title header, a message area, a confirm button row, then a second
 * text action at the bottom. The fields are null until onInit.
 */
public class NoticeDialogView extends BasePage {

	public ActionButton buttonRow;
	public Container headerLayout;
	public Container messageLayout;
	public Container rootLayout;
	public ScrollBox bodyScroll;
	public TextLabel confirmButton;
	public TextLabel messageText;
	public TextLabel moreButton;
	public TextLabel titleText;

	public NoticeDialogView(Context context) {
		super(context);
	}

	@Override
	public void onInit() {
		setLayout(rootLayout = new Container(context));
		headerLayout = new Container(context);
		titleText = new TextLabel(context);
		bodyScroll = new ScrollBox(context);
		messageLayout = new Container(context);
		messageText = new TextLabel(context);
		buttonRow = new ActionButton(context);
		confirmButton = new TextLabel(context);
		moreButton = new TextLabel(context);
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		rootLayout.setGravity(0);
		rootLayout.setClickable(true);
		rootLayout.setBackgroundColor(-13881806);
		rootLayout.setElevation(0);
		rootLayout.addComponent(headerLayout);
		headerLayout.setWidth(-1);
		headerLayout.setMinHeight(137);
		headerLayout.setGravity(1);
		headerLayout.setPaddingTop(20);
		headerLayout.addComponent(titleText);
		titleText.setText("\u901a\u77e5");
		titleText.setTextColor(-1);
		headerLayout.setChildGravity(titleText, 0);
		titleText.setTextSize(16);
		headerLayout.setMarginBottom(titleText, 15);
		rootLayout.addComponent(bodyScroll);
		bodyScroll.setWidth(-1);
		bodyScroll.setHeight(-2);
		// Both scroll directions are turned off, and the body's side padding is 20 with none above
		// or below.
		bodyScroll.setVerticalScrollEnabled(false);
		bodyScroll.setHorizontalScrollEnabled(false);
		bodyScroll.setPaddingBottom(0);
		bodyScroll.setPaddingLeft(20);
		bodyScroll.setPaddingRight(20);
		bodyScroll.setPaddingTop(0);
		rootLayout.setWeight(bodyScroll, 1.0);
		bodyScroll.addComponent(messageLayout);
		messageLayout.setWidth(-1);
		messageLayout.setHeight(-1);
		messageLayout.setGravity(48);
		messageLayout.addComponent(messageText);
		messageText.setTextColor(-1);
		rootLayout.addComponent(buttonRow);
		buttonRow.setWidth(-1);
		buttonRow.setMinHeight(37);
		// buttonRow is an ActionButton used as a holder: confirmButton fills it on both axes and
		// carries the colour, text and size.
		buttonRow.setButtonStyle(0);
		buttonRow.setPadding(75);
		// The start margin and child gravity for buttonRow are set on rootLayout, its parent, not
		// on buttonRow itself.
		rootLayout.setMarginStart(buttonRow, 15);
		buttonRow.setAllCaps(true);
		buttonRow.setMinWidth(125);
		rootLayout.setChildGravity(buttonRow, 1);
		buttonRow.addComponent(confirmButton);
		confirmButton.setWidth(-1);
		confirmButton.setHeight(-1);
		confirmButton.setBackgroundColor(-9394436);
		confirmButton.setTextColor(-1);
		confirmButton.setGravity(17);
		confirmButton.setTextSize(16);
		confirmButton.setText("\u77e5\u9053\u4e86");
		// moreButton hangs directly off rootLayout rather than inside buttonRow, so it gets its
		// own styling and is not bold.
		rootLayout.addComponent(moreButton);
		moreButton.setWidth(-1);
		moreButton.setGravity(17);
		moreButton.setBold(false);
		moreButton.setTextColor(-7630952);
		moreButton.setText("\u4e86\u89e3\u66f4\u591a");
		moreButton.setTextSize(16);
		rootLayout.setMarginEnd(moreButton, 20);
		moreButton.setMinHeight(-2);
	}

}
