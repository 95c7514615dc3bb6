/*
 * Tests the home tab's channels on the default line and on sites chosen through the shared
 * preferences that the switch dialog writes. On the default line, five fixed channels each load 20
 * titles, open DetailActivity with the entry's extras, and append 5 more at the end of a list. A
 * chosen site's categories decide its tabs. A small local site exercises the recommend row and
 * pull-to-load, and an unreachable site shows a network-error toast. ScreenViews finds and taps
 * views by their text, and AppHost advances the looper.
 */
package com.mt.yssp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uikit.core.view.BasePage;

/** HomeActivity's channels on the default line and on a chosen site. */
@RunWith(RobolectricTestRunner.class)
public class HomeChannelsTest {

    /** Records a chosen site as the switch dialog would. Robolectric keeps these prefs for this test only. */
    private static void chooseSite(String name, String address) {
        // commit writes synchronously, so the choice is stored before MainPage is built and reads
        // it. Call this before building MainPage.
        RuntimeEnvironment.getApplication().getSharedPreferences("数据", Context.MODE_PRIVATE).edit()
                .putString("站点名称", name).putString("站点地址", address).commit();
    }

    /** The title in the grid's first cell, once that cell shows it and its fetched poster. */
    private static View firstTitle(GridView grid, Object title) {
        // Waits until the first cell exists and shows its fetched poster, so its title is also
        // filled in.
        AppHost.until(() -> grid.getChildCount() > 0 && ScreenViews.showsFetchedImage(grid.getChildAt(0)));
        View text = ScreenViews.findText(grid.getChildAt(0), String.valueOf(title));
        assertTrue(text != null);
        return text;
    }

    @Test
    public void defaultLineListsFiveChannelsAndOpensDetail() {
        AppHost.startServer();
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        HomeActivity home = main.homeTab;
        String[] tabs = {"最新", "电视剧", "电影", "综艺", "动漫"};
        // Tab texts must match in order.
        assertEquals(Arrays.asList(tabs), ScreenViews.texts(home.channelTabs.getView()));
        BasePage[] pages = {home.latestChannel, home.dramaChannel, home.movieChannel, home.varietyChannel, home.animeChannel};
        List<?>[] titles = {home.latestChannel.titles, home.dramaChannel.titles, home.movieChannel.titles,
            home.varietyChannel.titles, home.animeChannel.titles};
        // The latest channel's grid comes from posterAdapter; the other four come from gridView.
        GridView[] grids = {(GridView) home.latestChannel.posterAdapter.getView(), (GridView) home.dramaChannel.gridView.getView(),
            (GridView) home.movieChannel.gridView.getView(), (GridView) home.varietyChannel.gridView.getView(),
            (GridView) home.animeChannel.gridView.getView()};
        for (int i = 0; i < 5; i++) {
            ScreenViews.tapText(home.channelTabs.getView(), tabs[i]);
            // Tapping a tab must bring that channel's page into view in contentList.
            assertSame(pages[i].getView(), ScreenViews.shownChild(home.contentList.getView()));
            List<?> list = titles[i];
            AppHost.until(() -> !list.isEmpty());
            firstTitle(grids[i], list.get(0));
            assertEquals(20, list.size());
            // The adapter must hold the same 20 entries as the list.
            assertEquals(20, grids[i].getAdapter().getCount());
        }
        // Fixed titles at the head of three of the lists served by the stub server.
        assertEquals(Arrays.asList("青石巷人家", "长河明月", "都市晴天", "家有小满"), titles[1].subList(0, 4));
        assertEquals(Arrays.asList("欢乐周末秀", "歌声传万里", "厨房大作战"), titles[3].subList(0, 3));
        assertEquals(Arrays.asList("山海小侠", "熊猫历险记", "星河少年"), titles[4].subList(0, 3));

        // 每日推荐: six cards, each showing one of entries 6-14 with its poster; a tap plays that video
        ScreenViews.tapText(home.channelTabs.getView(), "最新");
        ViewGroup row = (ViewGroup) home.latestChannel.recommendRow.getView();
        // The recommend row holds six cards.
        assertEquals(6, row.getChildCount());
        View card = row.getChildAt(0);
        AppHost.until(() -> ScreenViews.showsFetchedImage(card));
        List<?> latest = titles[0];
        int entry = 6;
        while (ScreenViews.findText(card, String.valueOf(latest.get(entry))) == null) entry++;
        assertTrue(entry <= 14);
        ScreenViews.tapText(card, String.valueOf(latest.get(entry)));
        Intent played = AppHost.nextStarted();
        assertEquals(latest.get(entry), played.getStringExtra("播放标题"));
        // The started intent carries the title and the channel's play address at that same entry.
        assertEquals(home.latestChannel.playUrls.get(entry), played.getStringExtra("播放链接"));
        DetailActivity film = AppHost.launch(played);
        assertEquals(latest.get(entry), film.titleText.getText());
        // The detail screen plays the address it was given.
        assertEquals(played.getStringExtra("播放链接"), film.videoPlayer.getCurrentUrl());

        ScreenViews.tapText(home.channelTabs.getView(), "电视剧");
        ScreenViews.tap(firstTitle(grids[1], "青石巷人家"));
        Intent intent = AppHost.nextStarted();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("电视剧", intent.getStringExtra("视频来源"));
        assertEquals("青石巷人家", intent.getStringExtra("播放标题"));
        assertEquals(home.dramaChannel.playUrls.get(0), intent.getStringExtra("播放链接"));
        // A drama's play address uses the "name$url" form, starting with the first episode.
        assertTrue(intent.getStringExtra("播放链接").startsWith("第01集$https://api.wujinapi.cc/play/"));
        assertEquals(home.dramaChannel.picUrls.get(0), intent.getStringExtra("播放图片"));
        DetailActivity detail = AppHost.launch(intent);
        assertEquals("青石巷人家", detail.titleText.getText());

        // Only channels 1 to 4 are checked here; the latest channel is left out.
        for (int i = 1; i < 5; i++) {
            // Reaching the end of the list appends page 2 (the stand-in holds 25 videos a type)
            ScreenViews.tapText(home.channelTabs.getView(), tabs[i]);
            List<?> list = titles[i];
            GridView grid = grids[i];
            // Selecting position 19, the last of 20, reaches the end of the list and loads page 2:
            // 20 + 5 = 25.
            grid.setSelection(19);
            AppHost.until(() -> list.size() == 25 && grid.getAdapter().getCount() == 25);
        }
    }

    @Test
    public void chosenSiteTabsFollowItsCategories() {
        AppHost.startServer();
        chooseSite("非凡资源", "http://www.ffzy.tv/api.php/provide/vod/");
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        HomeActivity home = main.homeTab;
        // A toast names the chosen site when the home tab starts.
        assertTrue(ShadowToast.showedToast("非凡资源"));
        View tabs = home.channelTabs.getView();
        // The tabs arrive after the site's categories load: "最新" plus six categories makes seven.
        AppHost.until(() -> ScreenViews.texts(tabs).size() == 7);
        assertEquals(Arrays.asList("最新", "电影", "电视剧", "综艺", "动漫", "纪录片", "短剧"), ScreenViews.texts(tabs));
        // The latest channel queries the chosen site's address.
        assertEquals("http://www.ffzy.tv/api.php/provide/vod/", home.latestChannel.apiHost);

        ScreenViews.tapText(tabs, "短剧");
        // The shown page is found at run time, since a chosen site's pages are built from its
        // categories.
        GridView shorts = ScreenViews.grid(ScreenViews.shownChild(home.contentList.getView()));
        ScreenViews.tap(firstTitle(shorts, "逆袭的小厨娘"));
        assertEquals(20, shorts.getAdapter().getCount());
        Intent intent = AppHost.nextStarted();
        // A video from the short-drama category is opened with the "电视剧" source.
        assertEquals("电视剧", intent.getStringExtra("视频来源"));
        assertTrue(intent.getStringExtra("播放链接").startsWith("第01集$http://www.ffzy.tv/play/"));

        ScreenViews.tapText(tabs, "电影");
        GridView movies = ScreenViews.grid(ScreenViews.shownChild(home.contentList.getView()));
        ScreenViews.tap(firstTitle(movies, "铁拳行动"));
        assertEquals("电影", AppHost.nextStarted().getStringExtra("视频来源"));
        assertEquals(20, movies.getAdapter().getCount());
        // Reaching the end of the list appends page 2
        movies.setSelection(19);
        // This site's second page adds 20 more, so the count reaches 40.
        AppHost.until(() -> movies.getAdapter().getCount() == 40);
    }

    /** A site of two categories and five videos: its tabs, 最新's cards, and a next page that adds no cards. */
    @Test
    public void smallSiteShowsWhatItHolds() throws Exception {
        AppHost.startServer();
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            list.append(i > 1 ? "," : "").append("{\"vod_name\":\"小片").append(i).append("\",\"vod_play_url\":\"正片$http://x.example/")
                    .append(i).append(".m3u8\"}");
        }
        // serve answers every path with the same body, so every page request returns these two
        // categories and five videos.
        chooseSite("小站", AppHost.serve("{\"class\":[{\"type_id\":1,\"type_name\":\"电影\"},{\"type_id\":2,\"type_name\":\"电视剧\"}],"
                + "\"list\":[" + list + "]}") + "/api.php/provide/vod/");
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        HomeActivity home = main.homeTab;
        View tabs = home.channelTabs.getView();
        // Two categories give three tabs once "最新" is added.
        AppHost.until(() -> ScreenViews.texts(tabs).size() == 3);
        assertEquals(Arrays.asList("最新", "电影", "电视剧"), ScreenViews.texts(tabs));
        MovieListView latest = home.latestChannel;
        AppHost.until(() -> latest.titles.size() == 5);
        ViewGroup row = (ViewGroup) latest.recommendRow.getView();
        // Six cards with only five videos means at least one title repeats, so each card is only
        // checked to show some loaded title.
        assertEquals(6, row.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertTrue(ScreenViews.texts(row.getChildAt(i)).stream().anyMatch(latest.titles::contains));
        }
        // A pull down at the top loads the next page; a failed one can be pulled again.
        String site = latest.apiHost;
        // Names under ".invalid" do not resolve, so this pull must fail.
        latest.apiHost = "http://no-such-site.invalid";
        pull(latest.bannerView.getView());
        AppHost.until(() -> ShadowToast.showedToast("网络错误"));
        // Restoring the host lets the second pull succeed.
        latest.apiHost = site;
        pull(latest.bannerView.getView());
        // The same body comes back as page 2, appending five more titles for 10 in all.
        AppHost.until(() -> latest.titles.size() == 10);
        assertEquals(2, latest.pageNumber);
        // The next page adds no recommend cards; the row stays at six.
        assertEquals(6, row.getChildCount());
    }

    /** A user's pull down on the frame. */
    private static void pull(View frame) {
        // All four events share the same down time. The finger moves 150 px and then 150 px more
        // downward over 150 ms, then lifts at the last point.
        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void failingSiteShowsNetworkError() {
        AppHost.startServer();
        // The address does not resolve, so loading fails.
        chooseSite("坏站点", "http://no-such-site.invalid/api.php/provide/vod/");
        Robolectric.buildActivity(MainPage.class).setup();
        AppHost.until(() -> ShadowToast.showedToast("网络错误"));
        // ShadowDialog.getLatestDialog must return a dialog, so one must have been shown during
        // loading; after the failure it must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
