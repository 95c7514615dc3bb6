/*
 * Opens the mine tab and taps its three entries in turn. Downloads must start DownloadActivity.
 * Share must put a fixed text on the clipboard and show the "已复制" toast. Feedback must open
 * PlayerPage on the bundled fankui.html asset.
 */
package com.mt.yssp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The mine page's downloads, share and feedback entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class MineTest {
    @Test
    public void downloadsShareAndFeedback() {
        AppHost.startServer();
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        main.mineTabItem.getView().performClick();
        ProfileView mine = main.mineTab;

        mine.downloadItem.getView().performClick();
        // follow() returns the activity that the last click started, so the type check shows where
        // the entry leads.
        assertTrue(AppHost.follow() instanceof DownloadActivity);

        // The share text carries the hidden link as the code holds it: it is not decoded.
        mine.shareItem.getView().performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("农村小伙惨遭职场霸凌，面对同事多次的百般刁难，决定不再忍让！分享萤石星球，聆听我的复仇计划!!萤石星球下载地址："
                + "aHR0cHM6Ly93d3cuMTIzcGFuLmNvbS9zL1VTcmZqdi1PcTF3My5odG1s",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast is checked as well as the clip, so a silent copy would also fail.
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        mine.feedbackItem.getView().performClick();
        PlayerPage feedback = AppHost.follow();
        // Robolectric renders no pages, so the WebView shadow's last loaded URL is what shows
        // which page was opened.
        assertEquals("file:///android_asset/fankui.html", shadowOf((WebView) feedback.mediaView.getView()).getLastLoadedUrl());
    }
}
