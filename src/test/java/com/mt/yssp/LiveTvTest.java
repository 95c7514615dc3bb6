/*
 * Opens the live-TV panel from the home tab's latest channel against the app's test server, checks
 * its grid row by row against the live1.txt asset, then taps the last row into the detail screen.
 * The asset on disk supplies every expected value, so editing it changes the expectations with no
 * test change. Each AppHost.follow() comes right after the click whose launched screen it returns.
 */
package com.mt.yssp;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Live TV from the latest page's 直播 entry; channels of live1.txt; a tap plays one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class LiveTvTest {
    @Test
    public void listsTheAssetChannelsByNameAndAddressAndATapPlaysThatAddress() throws Exception {
        AppHost.startServer();
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        main.homeTab.latestChannel.liveContainer.getView().performClick();
        LiveChannelPanel live = AppHost.follow();

        // Each record of the asset is "name,address" and records are joined by ###.
        String[] records = new String(Files.readAllBytes(Paths.get("src/main/assets/live1.txt")), "UTF-8").trim().split("###");
        GridView list = (GridView) live.channelList.getView();
        assertEquals(records.length, list.getAdapter().getCount());
        for (int i = 0; i < records.length; i++) {
            ChannelItemView row = row(list, i);
            assertEquals(records[i].substring(0, records[i].indexOf(',')), row.titleText.getText());
            assertEquals(records[i].substring(records[i].indexOf(',') + 1), row.detailText.getText());
        }

        int last = records.length - 1;
        row(list, last).infoPanel.getView().performClick();
        // The detail screen must get source "cctv", the row's name as its title and the row's
        // address as the URL it plays.
        DetailActivity detail = AppHost.follow();
        assertEquals("cctv", detail.getIntent().getStringExtra("视频来源"));
        assertEquals(records[last].substring(0, records[last].indexOf(',')), detail.titleText.getText());
        assertEquals(records[last].substring(records[last].indexOf(',') + 1), detail.videoPlayer.getCurrentUrl());
    }

    private static ChannelItemView row(GridView list, int position) {
        // Builds a fresh row with no view to reuse and reads its ChannelItemView from the tag, so
        // no grid layout is needed first.
        return (ChannelItemView) list.getAdapter().getView(position, null, list).getTag();
    }
}
