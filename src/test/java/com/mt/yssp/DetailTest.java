/*
 * Tests the detail screen by launching DetailActivity with the four extras it reads: source,
 * title, play address and picture. It checks the episode grid, the player's current address, the
 * retry rule on failed playback, and the share, copy and download actions. Play addresses use the
 * "name$url#name$url" form built from EP. The helpers reach each grid cell through the BasePage
 * that the cell's FrameLayout carries as its tag.
 */
package com.mt.yssp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import uikit.core.view.BasePage;
import uikit.core.view.GridListView;

/** Video detail and playback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class DetailTest {
    private static final String EP = "http://a.example/play/9/%d/index.m3u8";
    /**
     * Three episodes joined by "#", each a name, then "$", then its address.
     */
    private static final String THREE = "第01集$" + ep(1) + "#第02集$" + ep(2) + "#第03集$" + ep(3);

    @Test
    public void listItemOpensDetailPlayingItsEpisodes() {
        AppHost.startServer();
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        // The drama channel sits on page 1 of contentList. Selecting that page starts its load,
        // and the wait needs both the titles and the grid's cells.
        VodListPanel tv = main.homeTab.dramaChannel;
        main.homeTab.contentList.setCurrentPage(1, false);
        AppHost.until(() -> !tv.titles.isEmpty() && ((ViewGroup) tv.gridView.getView()).getChildCount() > 0);
        item(tv.gridView, 0).getView().performClick();
        DetailActivity detail = AppHost.follow();
        assertEquals(tv.titles.get(0), detail.titleText.getText());
        // Expectations come from the data the channel loaded, so the test holds for whatever the
        // stub server returns.
        String[] episodes = ((String) tv.playUrls.get(0)).split("#");
        assertEquals(episodes.length, shown(detail).size());
        // Opening the detail screen starts the first episode with no tap.
        assertEquals(episodes[0].split("\\$")[1], detail.videoPlayer.getCurrentUrl());
        item(detail.episodeList, 1).getView().performClick();
        assertEquals(episodes[1].split("\\$")[1], detail.videoPlayer.getCurrentUrl());
    }

    @Test
    public void playAddressIsParsedBySource() {
        // A "电视剧" source splits the address on "#" and then "$".
        DetailActivity series = open("电视剧", THREE);
        assertEquals("片名", series.titleText.getText());
        assertEquals(Arrays.asList("第01集", "第02集", "第03集"), shown(series));
        assertEquals(ep(1), series.videoPlayer.getCurrentUrl());
        // a second play source after $$$ replaces the first
        DetailActivity sources = open("电视剧", "第01集$http://b.example/1.m3u8$$$" + THREE);
        assertEquals(Arrays.asList("第01集", "第02集", "第03集"), shown(sources));
        DetailActivity film = open("电影", "正片$" + ep(1));
        assertEquals(Arrays.asList("正片"), shown(film));
        assertEquals(ep(1), film.videoPlayer.getCurrentUrl());
        // a bare address is played as it is
        DetailActivity bare = open("电影", ep(2));
        // A bare address gives an empty episode grid but is still played.
        assertEquals(Arrays.asList(), shown(bare));
        assertEquals(ep(2), bare.videoPlayer.getCurrentUrl());
        // A "cctv" source is handled like a bare address.
        DetailActivity live = open("cctv", "http://live.example/cctv1/index.m3u8");
        assertEquals(Arrays.asList(), shown(live));
        assertEquals("http://live.example/cctv1/index.m3u8", live.videoPlayer.getCurrentUrl());
        // a tvbox source fetches its play link
        AppHost.startServer();
        open("tvbox", "http://live.example.com/list.txt");
        AppHost.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("live.example.com/list.txt"));
        // An empty source shows no episodes and leaves the player's address empty.
        DetailActivity unknown = open("", THREE);
        assertEquals(Arrays.asList(), shown(unknown));
        assertEquals("", unknown.videoPlayer.getCurrentUrl());
    }

    @Test
    public void nextEpisodeMovesOnAndFailedStreamsAreRetriedFourTimes() {
        DetailActivity detail = open("电视剧", THREE);
        // The VideoView is the player view's first child. Its listeners are fired directly through
        // its shadow, since no media plays under Robolectric.
        VideoView video = (VideoView) ((ViewGroup) detail.videoPlayer.getView()).getChildAt(0);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(ep(2), detail.videoPlayer.getCurrentUrl());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // Two completions move ep(2) to ep(3), and the second finds no episode after the third, so
        // the address stays at ep(3).
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(ep(3), detail.videoPlayer.getCurrentUrl());
        // Four errors each reload the same address with no toast. A null toast relies on
        // Robolectric clearing toasts between tests.
        for (int i = 0; i < 4; i++) {
            shadowOf(video).getOnErrorListener().onError(null, 1, 0);
            assertEquals(ep(3), shadowOf(video).getVideoURIString());
            assertEquals(null, ShadowToast.getTextOfLatestToast());
        }
        // The fifth error in a row gives up and shows the toast.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals("无法播放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareCopyAndDownloadUseThePlayingAddress() {
        DetailActivity detail = open("电视剧", THREE);
        // Episode 2 is selected first so every action below must use the playing address, not the
        // first episode's.
        item(detail.episodeList, 1).getView().performClick();
        detail.shareRow.getView().performClick();
        Intent chooser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text travels in a send intent wrapped inside a chooser intent.
        assertEquals(ep(2), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        detail.castRow.getView().performClick();
        assertEquals(ep(2), clip());
        // A long click on episode 3 copies its address without playing it, which the shareRow copy
        // below shows by getting ep(2) back.
        item(detail.episodeList, 2).getView().performLongClick();
        assertEquals(ep(3), clip());
        detail.shareRow.getView().performLongClick();
        assertEquals(ep(2), clip());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // The download row passes the source "m3u8下载", the title and the playing address to
        // DownloadActivity.
        detail.downloadRow.getView().performClick();
        Intent download = AppHost.nextStarted();
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("m3u8下载", download.getStringExtra("视频来源"));
        assertEquals("片名", download.getStringExtra("播放标题"));
        assertEquals(ep(2), download.getStringExtra("播放链接"));
    }

    private static DetailActivity open(String source, String address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("视频来源", source);
        intent.putExtra("播放标题", "片名");
        intent.putExtra("播放链接", address);
        intent.putExtra("播放图片", "http://a.example/img/9.png");
        return AppHost.launch(intent);
    }

    private static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Fails with a NullPointerException if nothing was copied, since the primary clip is then
        // null.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String ep(int n) {
        return String.format(EP, n);
    }

    /** The episode names the grid shows. */
    private static java.util.List<String> shown(DetailActivity detail) {
        java.util.List<String> names = new java.util.ArrayList<>();
        ViewGroup grid = (ViewGroup) detail.episodeList.getView();
        // Zero for both specs is MeasureSpec.UNSPECIFIED with size 0, so the grid is measured
        // before its children are counted.
        grid.measure(0, 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each episode cell's page is a PlaceholderView whose messageView holds the episode
            // name.
            names.add(((PlaceholderView) item(detail.episodeList, i)).messageView.getText());
        }
        return names;
    }

    private static BasePage item(GridListView grid, int position) {
        // The position must be a child that already exists; otherwise getChildAt returns null and
        // the cast chain throws.
        return (BasePage) ((FrameLayout) ((ViewGroup) grid.getView()).getChildAt(position)).getTag();
    }
}
