/*
 * Shows an in-app document page: a title row with a back button, and a web view that fills the
 * rest and loads a local HTML asset. onInit only builds and sizes the view tree and assigns the
 * public fields. setupContent then styles the system bars, wires the back button and loads the
 * content, so it depends on fields that only onInit assigns. One intent extra, read under the key
 * "类型", supplies both the visible title and the asset file name.
 */
package com.mt.yssp;

import android.view.ViewGroup;

import uikit.core.view.ActivityNavigator;
import uikit.core.view.BaseActivity;
import uikit.core.view.Container;
import uikit.core.view.FrameLayout;
import uikit.core.view.Component;
import uikit.core.view.TextLabel;
import uikit.core.view.IconView;
import uikit.core.view.MediaView;
import uikit.core.view.Prefs;

public class AgreementPage extends BaseActivity {
    /**
     * These public fields stay null until onInit assigns them.
     */
    public FrameLayout rootLayout;
    public TextLabel titleView;
    public Container backButton;
    public IconView iconView;
    public FrameLayout contentLayout;
    public MediaView webView;

    @Override
    public void onInit() {
        setLayout(rootLayout = new FrameLayout(this));
        titleView = new TextLabel(this);
        backButton = new Container(this);
        iconView = new IconView(this);
        contentLayout = new FrameLayout(this);
        webView = new MediaView(this);
        rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The same color value is used again in setupContent for the status bar, the navigation
        // bar and the web view background, so the page reads as one surface; change all of them
        // together.
        rootLayout.setBackgroundColor(-15329245);
        rootLayout.addComponent (titleView);
        titleView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        titleView.setGravity(17);
        // This fixed title shows only until setupContent replaces it with the intent value.
        titleView.setText ("用户协议");
        titleView.setBold(true);
        titleView.setTextColor(-1);
        titleView.setTextSize(16);
        titleView.setLayerType(1);
        titleView.setFixedHeight(50);
        rootLayout.addComponent (backButton);
        backButton.setGravity(17);
        // backButton is the 50x50 tap target around the 25x25 back icon, which gives a larger
        // touch area than the icon alone.
        backButton.setFixedWidth(50);
        backButton.setFixedHeight(50);
        backButton.addComponent (iconView);
        backButton.setChildGravity(iconView, 17);
        iconView.setImageResource(R.drawable.ic_back);
        iconView.setFixedWidth(25);
        iconView.setFixedHeight(25);
        rootLayout.addComponent (contentLayout);
        contentLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setChildFill(contentLayout, true);
        rootLayout.setChildSpan(contentLayout, 1);
        contentLayout.addComponent (webView);
        webView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setZoomEnabled(false);
    }

    @Override
    public void setupContent() {
        ActivityNavigator.setFullScreen(this, false);
        ActivityNavigator.setTitleBarVisible (this, false);
        ActivityNavigator.setStatusBarColor(this, -15329245);
        ActivityNavigator.setNavigationBarColor(this, -15329245);
        backButton.setClickable(true);
        backButton.setClickHandler (new Component.ClickHandler() {
            @Override
            public void dispatch() {
                goBack();
            }
        });
        webView.setBackgroundColor(-15329245);
        titleView.setText(Prefs.getString(ActivityNavigator.getIntent(this), "类型"));
        webView.loadUrl ("file:///android_asset/" + Prefs.getString(ActivityNavigator.getIntent(this), "类型") + ".htm");
    }

    private void goBack() {
        onBackPressed();
    }

    /**
     * This override only delegates, so the back button's tap and the system back key behave the
     * same way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
