/*
 * Builds a static placeholder: a full-size centered container holding an 80-high white band,
 * inside which a 60 by 60 rounded button carries one centered, single-line text label. Only the
 * layout is set up here; no events are bound and no message text is set.
 */
package com.mt.yssp;

import android.content.Context;
import android.view.ViewGroup;

import uikit.core.view.Container;
import uikit.core.view.ActionButton;
import uikit.core.view.TextLabel;
import uikit.core.view.BasePage;

public class PlaceholderView extends BasePage {
    public PlaceholderView(Context context) {
        super(context);
    }

    public Container rootLayout;
    public Container contentFrame;
    public ActionButton iconView;
    public Container textHost;
    public TextLabel messageView;

    @Override
    public void onInit() {
        setLayout(rootLayout = new Container(context));
        contentFrame = new Container(context);
        iconView = new ActionButton(context);
        textHost = new Container(context);
        messageView = new TextLabel(context);
        rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setGravity(17);
        rootLayout.addComponent (contentFrame);
        contentFrame.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        contentFrame.setFixedHeight(80);
        contentFrame.setGravity(17);
        contentFrame.setBackgroundColor(-1);
        // Clipping to the outline keeps the band's children inside its shape.
        contentFrame.setClipToOutline(true);
        contentFrame.addComponent (iconView);
        iconView.setFixedWidth(60);
        iconView.setFixedHeight(60);
        iconView.setPaddingBottom(0);
        iconView.setPaddingTop(0);
        // Radius 15 rounds the corners of the fixed 60 by 60 button.
        iconView.setRadius(15);
        iconView.addComponent (textHost);
        textHost.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        textHost.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        textHost.setGravity(17);
        textHost.addComponent(messageView);
        messageView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        messageView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A single line stops a long message from wrapping inside the button, whose height is
        // fixed at 60.
        messageView.setSingleLine(true);
        messageView.setGravity(17);
        messageView.setTextColor(-16777216);
        // The label fills textHost, which fills the button, so this background color covers the
        // whole button area.
        messageView.setBackgroundColor(-854534);
    }
}
