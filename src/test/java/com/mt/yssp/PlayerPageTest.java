/*
 * Tests PlayerPage, the WebView screen, against the app's test server. The first test opens it
 * from the discover tab's first site icon and builds a two-entry history by hand to drive the
 * back, forward and reload buttons. It then copies the page source through the "源码操作" dialog and
 * compares it with a direct fetch of the same address. The second test starts PlayerPage straight
 * from the "键" extra: share-file only shows a toast, and a bundled asset page opens no dialog at
 * all. sourceDialog waits for the dialog and checks its title, items lists the dialog's entries,
 * and fetch reads an address as UTF-8.
 */
package com.mt.yssp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The web player's page, its back, forward and reload buttons, and the source dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PlayerPageTest {
    @Test
    public void showsThePageDrivesTheWebViewAndCopiesTheSource() throws Exception {
        AppHost.startServer();
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        main.discoverTabItem.getView().performClick();
        // The test takes the discover tab's first URL to be the one that the first clickable image
        // in the content column opens.
        String site = main.discoverTab.urls.get(0);
        // The first site's icon in the movie card.
        SpecialTabTest.views(main.discoverTab.contentColumn.getView(), ImageView.class).stream()
                .filter(View::isClickable).findFirst().get().performClick();
        PlayerPage player = AppHost.follow();
        WebView web = (WebView) player.mediaView.getView();
        assertEquals(site, shadowOf(web).getLastLoadedUrl());

        // The page enters the web view's history; the user follows a link inside it.
        String next = site + "next.html";
        // Robolectric's WebView builds no history on loads, so entries are pushed by hand;
        // afterwards the history is [site, next] with next as the current entry.
        shadowOf(web).pushEntryToHistory(site);
        web.loadUrl(next);
        shadowOf(web).pushEntryToHistory(next);
        // playButton steps back to site, pauseButton steps forward to next again, and stopButton
        // reloads, which is counted exactly once.
        player.playButton.getView().performClick();
        assertEquals(site, web.getUrl());
        player.pauseButton.getView().performClick();
        assertEquals(next, web.getUrl());
        player.stopButton.getView().performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        player.shareButton.getView().performClick();
        // The dialog shows only after the page source has been fetched, so sourceDialog polls for
        // it rather than reading it at once.
        AlertDialog dialog = sourceDialog();
        assertEquals(List.of("复制", "分享-文本", "分享-文件"), items(dialog));
        shadowOf(dialog.getListView()).performItemClick(0);
        ClipboardManager clipboard = (ClipboardManager) player.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the source of the current page, next rather than site, as the
        // same server returns it to a direct fetch.
        assertEquals(fetch(next), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // Choosing an item closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareFileOnlyTellsWhyAndAPageThatCannotBeFetchedOffersNothing() {
        AppHost.startServer();
        PlayerPage player = Robolectric.buildActivity(PlayerPage.class,
                new Intent().putExtra("键", "https://m.iqiyi.com/")).setup().get();
        player.shareButton.getView().performClick();
        AlertDialog dialog = sourceDialog();
        // Item 2 is "分享-文件", which shows its reason in a toast instead of sharing.
        shadowOf(dialog.getListView()).performItemClick(2);
        assertEquals("分享失败: \n作者为了不在你的根目录拉屎\n所以暂时关闭了此功能哦", ShadowToast.getTextOfLatestToast());
        // With no clip on the clipboard, the share-file choice has copied nothing.
        assertFalse(((ClipboardManager) player.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        assertFalse(dialog.isShowing());

        // The asset page is not fetched over HTTP: no dialog.
        PlayerPage feedback = Robolectric.buildActivity(PlayerPage.class,
                new Intent().putExtra("键", "file:///android_asset/fankui.html")).setup().get();
        feedback.shareButton.getView().performClick();
        // Gives any background fetch time to finish before looking for a dialog.
        AppHost.run(1000);
        // The latest dialog is still the one from the first player, which proves that the asset
        // page raised no new one.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    private static AlertDialog sourceDialog() {
        // The wait needs both a dialog and one that is showing, since the latest dialog can be an
        // older one that was already closed.
        AppHost.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("源码操作", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private static List<String> items(AlertDialog dialog) {
        ListAdapter adapter = dialog.getListView().getAdapter();
        List<String> items = new ArrayList<>();
        // String.valueOf turns each adapter item into text whatever its type.
        for (int i = 0; i < adapter.getCount(); i++) items.add(String.valueOf(adapter.getItem(i)));
        return items;
    }

    private static String fetch(String address) throws Exception {
        // try-with-resources closes the stream even if the read fails, and the bytes are decoded
        // as UTF-8 to match the copied text.
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
