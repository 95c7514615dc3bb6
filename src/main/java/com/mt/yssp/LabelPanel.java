/*
 * Builds a small tappable chip: a wrap-content container that is clickable and focusable, holding
 * one padded label drawn over the label_background drawable.
 */
package com.mt.yssp;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;

import uikit.core.view.Container;
import uikit.core.view.TextLabel;
import uikit.core.view.BasePage;

public class LabelPanel extends BasePage {
    public Container rootLayout;
    public TextLabel label;

    public LabelPanel(Context context) { super(context); }
    @Override
    public void onInit() {
        setLayout(rootLayout = new Container(context));
        label = new TextLabel(context);

        rootLayout.setWidth(LayoutParams.WRAP_CONTENT);
        rootLayout.setClickable(true);
        rootLayout.setFocusable(true);
        // The alpha byte of 0xFFFFFF is zero, so the container itself is fully transparent and
        // only the label's drawable shows.
        rootLayout.setBackgroundColor(0xFFFFFF);
        rootLayout.setHeight(LayoutParams.WRAP_CONTENT);
        rootLayout.addComponent(label);

        label.setText("文本框1");
        rootLayout.setAnchorRight(label, 5);
        label.setTextSize(14);
        // Alpha 0xE6 is 230 of 255, so the text is about 90% opaque black.
        label.setTextColor(0xE6000000);
        label.setWidth(LayoutParams.WRAP_CONTENT);
        // 设置到顶部的距离为5dp
        rootLayout.setAnchorTop(label, 5);
        label.setHeight(LayoutParams.WRAP_CONTENT);
        label.setPaddingLeft(12);
        label.setPaddingRight(12);
        label.setPaddingTop(5);
        label.setPaddingBottom(5);
        label.setBackgroundResource(R.drawable.label_background);
    }
}
