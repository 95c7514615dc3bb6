/*
 * Tests the discover tab against the site list in SourceConfig.siteListJson. The first twelve site
 * names and twelve clickable icons must appear in the third and fourth children of the tab's
 * column, and each icon must get its fetched picture and fit within its row. Tapping the second
 * icon must open PlayerPage on that site's url, and tapping the satellite label must open
 * LiveChannelPanel.
 */
package com.mt.yssp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The discover tab's cards of sites, a tap opening the site, and the TV live card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class DiscoverTest {
    @Test
    public void cardsListTheSitesWithIconsATapOpensTheSiteAndSatelliteOpensLiveTv() throws Exception {
        AppHost.startServer();
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        main.discoverTabItem.getView().performClick();
        HomePage discover = main.discoverTab;
        JSONArray sites = new JSONObject(SourceConfig.siteListJson).getJSONArray("data");
        List<String> names = new ArrayList<>();
        // Names keep the JSON order, so the assertion below also checks the order the cards show
        // them in.
        for (int i = 0; i < sites.length(); i++) names.add(sites.getJSONObject(i).getString("name"));

        // The movie card and the comic card follow the two sections of onInit.
        ViewGroup column = (ViewGroup) discover.contentColumn.getView();
        List<String> shown = new ArrayList<>();
        List<ImageView> icons = new ArrayList<>();
        // Children 2 and 3 of the column; indexes 0 and 1 are the two sections before them.
        for (View card : List.of(column.getChildAt(2), column.getChildAt(3))) {
            for (TextView label : SpecialTabTest.views(card, TextView.class)) {
                // Only labels whose text is a site name count; headings and other labels are
                // skipped.
                if (names.contains(label.getText().toString())) shown.add(label.getText().toString());
            }
            for (ImageView icon : SpecialTabTest.views(card, ImageView.class)) {
                // Only clickable images count as site icons, which leaves out decorative images in
                // the cards.
                if (icon.isClickable()) icons.add(icon);
            }
        }
        // subList(0, 12) needs at least twelve sites in the JSON, or it throws
        // IndexOutOfBoundsException.
        assertEquals(names.subList(0, 12), shown);
        assertEquals(12, icons.size());
        // Each icon shows the picture fetched from the site's icon address (the stand-in's are 120x160).
        AppHost.until(() -> icons.stream().allMatch(DiscoverTest::fetchedPicture));
        for (ImageView icon : icons) {
            // The site's card (the icon's frame, name column and info column hold it) fits in its row.
            View card = (View) icon.getParent().getParent().getParent().getParent();
            // The card's top and bottom must lie within its parent's height.
            assertTrue(card.getTop() >= 0 && card.getBottom() <= ((View) card.getParent()).getHeight());
        }

        icons.get(1).performClick();
        PlayerPage player = AppHost.follow();
        String url = sites.getJSONObject(1).getString("url");
        // The site url reaches PlayerPage both as the "键" extra and as the WebView's loaded url.
        assertEquals(url, player.getIntent().getStringExtra("键"));
        assertEquals(url, shadowOf((WebView) player.mediaView.getView()).getLastLoadedUrl());

        discover.satelliteLabel.getView().performClick();
        assertTrue(AppHost.follow() instanceof LiveChannelPanel);
    }

    private static boolean fetchedPicture(ImageView icon) {
        Drawable drawable = icon.getDrawable();
        // A height of 160 marks a fetched picture. Any drawable that is not a bitmap returns
        // false, so until keeps waiting.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getHeight() == 160;
    }
}
