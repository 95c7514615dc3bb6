/*
 * Builds one row of a channel list: a rounded, tappable card holding a white horizontal panel with
 * a narrow teal strip on the left and a column of two single-line labels, a black title above a
 * grey detail line. onInit creates every view first, then attaches and styles them from the
 * outside in. The public fields let a list adapter such as LiveChannelPanel fill both labels and
 * attach a click handler to infoPanel after construction. That adapter overwrites the texts set
 * here for each row.
 */
package com.mt.yssp;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;

import uikit.core.view.Container;
import uikit.core.view.ActionButton;
import uikit.core.view.TextLabel;
import uikit.core.view.BasePage;

public class ChannelItemView extends BasePage {
    public Container rootLayout;
    public ActionButton card;
    public Container infoPanel;
    public Container accentBar;
    public Container textColumn;
    public Container titleRow;
    public TextLabel titleText;
    public Container detailRow;
    public TextLabel detailText;

    public ChannelItemView(Context context) { super(context); }
    @Override
    public void onInit() {
        setLayout(rootLayout = new Container(context));
        card = new ActionButton(context);
        
        infoPanel = new Container(context);
        accentBar = new Container(context);
        textColumn = new Container(context);
        titleRow = new Container(context);
        titleText = new TextLabel(context);
        
        detailRow = new Container(context);
        detailText = new TextLabel(context);

        rootLayout.setWidth(LayoutParams.FILL_PARENT);
        rootLayout.setHeight(LayoutParams.WRAP_CONTENT);
        rootLayout.addComponent(card);
        
        card.setWidth(LayoutParams.FILL_PARENT);
        // The card and infoPanel share a minimum height of 66, so the card and its
        // content keep the same height.
        card.setMinHeight(66);
        rootLayout.setAnchorLeft(card, 10);
        rootLayout.setAnchorBelow(card, 5);
        card.setRadius(15);
        card.addComponent(infoPanel);

        infoPanel.setWidth(LayoutParams.FILL_PARENT);
        infoPanel.setMinHeight(66);
        infoPanel.setVertical(false);
        infoPanel.setBackgroundColor(0xFFFFFFFF);
        infoPanel.addComponent(accentBar);
        
        accentBar.setMinWidth(15);
        accentBar.setBackgroundColor(0xFF009688);
        // Filling the panel's height lets the teal strip span the whole card, however tall the
        // text column makes it.
        accentBar.setHeight(LayoutParams.FILL_PARENT);
        infoPanel.addComponent(textColumn);
        
        textColumn.setVertical(true); 
        infoPanel.setAnchorTop(textColumn, 6);
        infoPanel.setAnchorBottom(textColumn, 4);
        textColumn.addComponent(titleRow);
        titleRow.addComponent(titleText);
        titleText.setText("1.前言");
        titleText.setTextSize(18);
        titleText.setTextColor(0xff000000);
        // One line each for title and detail keeps every row about the same height, even when the
        // detail holds a long stream URL.
        titleText.setMaxLines(1);
        textColumn.addComponent(detailRow);
        
        detailRow.addComponent(detailText);
        detailText.setText("欢迎使用柚手册");
        detailRow.setAnchorBottom(detailText, 4);
        detailText.setMaxLines(1);
        detailText.setTextColor(0xFF616161);

    }

}
