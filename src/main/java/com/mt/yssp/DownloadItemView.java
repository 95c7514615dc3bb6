/*
 * Builds a fixed tile layout in onInit. Every component is created first, then each is sized,
 * styled and attached under its parent from the root down, so each parent is already in the tree
 * when its children join. Inside the card, infoColumn holds two branches. titleRow stacks the icon
 * and the name, and actionRow overlays the download button on the name, badge and size text. All
 * text and the icon are set to fixed values here, and nothing in this class loads data or handles
 * taps.
 */
package com.mt.yssp;

import android.content.Context;

import uikit.core.view.Container;
import uikit.core.view.FrameLayout;
import uikit.core.view.ActionButton;
import uikit.core.view.TextLabel;
import uikit.core.view.IconView;
import uikit.core.view.BasePage;

/**
 * One site tile on HomePage (the discover tab): a 5dp gap, an 80dp item row and a 5dp divider stacked
 * vertically, 90dp in total. Every field stays null until onInit has run.
 */
public class DownloadItemView extends BasePage {

    public Container rootLayout;
    public Container topSpacer;
    public Container itemRow;
    /**
     * card is an ActionButton rather than a plain Container, so the whole 80 by 80dp tile sits
     * inside one button-type component with 15dp corners and no elevation.
     */
    public ActionButton card;
    public Container infoColumn;
    public Container titleRow;
    public ActionButton appIconFrame;
    public IconView appIconImage;
    public TextLabel appNameText;
    /**
     * actionRow is the only FrameLayout in the tile, so its children sizeColumn and metaRow share
     * one area instead of sitting side by side. sizeColumn's z order of 1 decides which one is
     * drawn on top.
     */
    public FrameLayout actionRow;
    public Container sizeColumn;
    public ActionButton downloadButtonBg;
    public TextLabel downloadLabel;
    public Container metaRow;
    public Container metaSpacer;
    /**
     * metaNameText repeats appNameText's text, but at size 16 instead of 12, and no gravity is set
     * on it.
     */
    public TextLabel metaNameText;
    public Container ratingColumn;
    public Container ratingGroup;
    public ActionButton freeBadgeBg;
    public TextLabel freeLabel;
    public TextLabel sizeLabel;
    public Container bottomSpacer;
    public Container bottomDivider;

    public DownloadItemView(Context context) {
        super(context);
    }

    @Override
    public void onInit() {

        rootLayout = new Container(context);
        // rootLayout becomes the page's layout before anything is attached to it, and every later
        // component reaches the page only through this root.
        setLayout(rootLayout);

        // Top spacer
        topSpacer = new Container(context);

        // Item row container
        itemRow = new Container(context);

        // Card holding the item content
        card = new ActionButton(context);

        // Info column
        infoColumn = new Container(context);

        // Title row (app icon + app name)
        titleRow = new Container(context);

        // App icon frame with background
        appIconFrame = new ActionButton(context);
        appIconImage = new IconView(context);

        // App name
        appNameText = new TextLabel(context);

        // Action row (download button over the meta section)
        actionRow = new FrameLayout(context);

        // Size column
        sizeColumn = new Container(context);

        // Download button with background
        downloadButtonBg = new ActionButton(context);
        downloadLabel = new TextLabel(context);

        // Meta row
        metaRow = new Container(context);
        metaSpacer = new Container(context);
        metaNameText = new TextLabel(context);
        ratingColumn = new Container(context);

        // Rating group
        ratingGroup = new Container(context);

        // Free badge with background
        freeBadgeBg = new ActionButton(context);
        freeLabel = new TextLabel(context);

        // Size label in meta section
        sizeLabel = new TextLabel(context);

        // Bottom spacer
        bottomSpacer = new Container(context);

        // Bottom divider
        bottomDivider = new Container(context);

        // Root layout properties
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.setGravity(17);
        rootLayout.setVertical(true); 
        rootLayout.setBackgroundColor(-1);

        // Children join the vertical root in order. bottomDivider is attached only at the very end
        // of onInit, after the whole itemRow subtree; adding it before itemRow would put the
        // divider above the row.
        rootLayout.addComponent(topSpacer);

        topSpacer.setWidth(-1);
        topSpacer.setHeightDp(5); 
        topSpacer.setClickable(false);
        rootLayout.addComponent(itemRow);

        itemRow.setWidth(-1);
        itemRow.setHeightDp(80); 
        itemRow.setGravity(17);
        itemRow.setBackgroundColor(-1);

        itemRow.addComponent(card);

        // The card is as tall as its 80dp row, and it is centred in that row.
        card.setWidthDp(80); 
        card.setHeightDp(80);
        card.setCornerRadius(15); 
        card.setElevation(0);

        card.addComponent(infoColumn);

        infoColumn.setWidth(-1);
        infoColumn.setHeight(-1);

        infoColumn.addComponent(titleRow);

        titleRow.setHeight(-1);
        titleRow.setWidthDp(80); 
        titleRow.setGravity(17);
        titleRow.setVertical(true); 
        infoColumn.setMarginTop(titleRow,  0); 
        titleRow.addComponent(appIconFrame);

        appIconFrame.setWidthDp(50); 
        appIconFrame.setHeightDp(50);
        appIconFrame.setElevation(0);
        appIconFrame.setCornerRadius(20); 
        appIconFrame.setBackgroundColor(-855310);

        appIconFrame.addComponent(appIconImage);

        appIconImage.setWidthDp(50); 
        appIconImage.setHeightDp(50); 
        appIconImage.setScaleType(0); 
        appIconImage.setImageResource(R.drawable.ic_app_default);

        // In the 80dp-tall titleRow, the 50dp icon and the 4dp top margin below take 54dp. That
        // leaves 26dp for appNameText, which is capped at two lines and ellipsized.
        titleRow.addComponent(appNameText);

        appNameText.setEllipsize(true);
        appNameText.setMaxLines( 2);
        appNameText.setText("软件名称");
        appNameText.setBold(true);
        appNameText.setTextSize(12);
        appNameText.setTextColor(-16777216); 
        appNameText.setGravity(17);

        titleRow.setMarginTop(appNameText, 4); 
        infoColumn.addComponent(actionRow);

        actionRow.setWidth(-2); 
        actionRow.setHeight(-1);

        actionRow.addComponent(sizeColumn);

        sizeColumn.setHeight(-1);
        sizeColumn.setWidthDp(60); 
        sizeColumn.setGravity(17);
        // sizeColumn is 60dp wide and aligned to actionRow's end. With gravity 17 it centres the
        // 45dp-wide button, leaving (60 - 45) / 2 = 7.5dp either side.
        actionRow.setAlignEnd(sizeColumn, true); 
        sizeColumn.setZOrder( 1); 
        sizeColumn.addComponent(downloadButtonBg);

        downloadButtonBg.setWidthDp(45); 
        downloadButtonBg.setHeightDp(25); 
        downloadButtonBg.setElevation(0); 
        downloadButtonBg.setCornerRadius(15); 
        downloadButtonBg.setCardElevation(0);
        // Both this button background and its label below are set not clickable, so neither takes
        // taps on its own.
        downloadButtonBg.setClickable(false);

        downloadButtonBg.addComponent(downloadLabel);

        downloadLabel.setGravity(17);
        downloadLabel.setWidth(-1);
        downloadLabel.setHeight(-1);
        downloadLabel.setText("下载");
        downloadLabel.setTextColor(-1); 
        downloadLabel.setTextSize(14);
        downloadLabel.setBold(true);
        downloadLabel.setClickable(false);
        actionRow.addComponent(metaRow);

        metaRow.setWidth(-1);
        metaRow.setHeight(-1);
        // metaRow gets child alignment 1 in actionRow and no z order of its own. Its rows, top to
        // bottom, are the name, the 25dp badge-and-size line and a 1dp spacer.
        actionRow.setChildAlignment(metaRow,  1); 
        metaRow.setVertical( true); 
        metaRow.setGravity(16);
        metaRow.setClickable(false);

        metaRow.addComponent(metaSpacer);

        metaSpacer.setWidth(-1);

        metaSpacer.addComponent(metaNameText);

        metaNameText.setEllipsize(true);
        metaNameText.setMaxLines(2);
        metaNameText.setText("软件名称");
        metaNameText.setBold(true);
        metaNameText.setTextSize(16);
        metaNameText.setTextColor(-16777216); 
        metaRow.addComponent(ratingColumn);

        ratingColumn.setWidth(-1);
        ratingColumn.setHeightDp(25); 

        ratingColumn.addComponent(ratingGroup);

        // ratingGroup is 40dp wide and holds only the 30 by 17dp badge. sizeLabel follows it in
        // the same 25dp-tall ratingColumn.
        ratingGroup.setHeight( -1);
        ratingGroup.setWidthDp(40);
        ratingGroup.setGravity(16); 
        ratingGroup.addComponent(freeBadgeBg);

        freeBadgeBg.setWidthDp(30); 
        freeBadgeBg.setHeightDp(17); 
        freeBadgeBg.setElevation(0); 
        freeBadgeBg.setCornerRadius(15); 

        freeBadgeBg.addComponent(freeLabel);

        freeLabel.setWidth(-1);
        freeLabel.setHeight(-1);
        freeLabel.setGravity(17);
        freeLabel.setTextSize(10); 
        freeLabel.setText("免费");
        freeLabel.setTextColor(-1); 
        // The badge colour is set on freeLabel, which spans the whole badge at -1 by -1.
        // freeBadgeBg only gets size, elevation and corners.
        freeLabel.setBackgroundColor(-11053225);
        freeLabel.setBold(true);

        ratingColumn.addComponent(sizeLabel);

        sizeLabel.setWidth(-1);
        sizeLabel.setHeight(-1);
        sizeLabel.setGravity(16);
        sizeLabel.setTextSize(10);
        sizeLabel.setBold(true);
        sizeLabel.setTextColor(-8421505); 
        sizeLabel.setText("10.9 M /0浏览");
        // bottomSpacer closes metaRow inside the card. It is separate from bottomDivider, the 5dp
        // strip attached to the root below the whole item row.
        metaRow.addComponent(bottomSpacer);

        bottomSpacer.setWidth(-1);
        bottomSpacer.setHeightDp(1); 
        rootLayout.addComponent(bottomDivider);

        bottomDivider.setWidth(-1);
        bottomDivider.setHeightDp(5); 
        bottomDivider.setClickable(false);
    }
}
