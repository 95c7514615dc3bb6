/*
 * Exercises the special tab's recommend lists, paging, a failing load and row reuse under
 * Robolectric on a fixed 360x740 dp screen. The first test does three things: it clicks each of
 * the five channel tabs and compares the shown grid's first row with the JSON that recommend()
 * reads itself; it scrolls channel 1 to its end to get page 2; and it taps a row to reach
 * SearchPage. The other tests build SearchResultPage directly and set channelId and
 * searchUrlPrefix before its view goes on screen. The helpers tab, shownGrid, row and views search
 * the live view tree and throw AssertionError when nothing matches.
 */
package com.mt.yssp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The special tab's recommend pages, one per channel, and a tap that searches the title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SpecialTabTest {
    @Test
    public void channelPagesLoadRecommendListsMoreAtTheEndAndATapSearchesTheTitle() throws Exception {
        AppHost.startServer();
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        main.specialTabItem.getView().performClick();
        CategoryPage special = main.specialTab;
        for (int channel = 1; channel <= 5; channel++) {
            // tabTitles is zero-based while channel ids start at 1, so channel n uses title n-1.
            tab(special, special.tabTitles.get(channel - 1)).performClick();
            GridView grid = shownGrid(special);
            JSONArray expected = recommend(channel, 1);
            // The wait needs the exact page-1 count, so an extra or repeated page would never
            // satisfy it.
            AppHost.until(() -> grid.getAdapter().getCount() == expected.length());
            JSONObject first = expected.getJSONObject(0);
            TabHomeView row = row(grid, 0);
            assertEquals(first.getString("name"), row.itemLabel.getText());
            assertEquals(first.getString("description"), row.descriptionLabel.getText());
            JSONArray categories = first.getJSONArray("categories");
            // The sub label joins the first two categories with a slash, e.g. ["A","B"] gives
            // "A/B". A list shorter than two makes getString(1) throw a JSONException.
            assertEquals(categories.getString(0) + "/" + categories.getString(1), row.itemSubLabel.getText());
            // The footer is 演员 followed by every main_charactor name with no separator, e.g. the
            // names 甲 and 乙 give 演员甲乙.
            StringBuilder cast = new StringBuilder("演员");
            JSONArray people = first.getJSONObject("people").getJSONArray("main_charactor");
            for (int i = 0; i < people.length(); i++) cast.append(people.getJSONObject(i).getString("name"));
            assertEquals(cast.toString(), row.footerText.getText());
        }

        // Back on the first channel: reaching the end of its list appends page 2.
        tab(special, special.tabTitles.get(0)).performClick();
        GridView grid = shownGrid(special);
        // Selecting the last row is what reaches the end of the list and asks for the next page.
        grid.setSelection(grid.getAdapter().getCount() - 1);
        JSONArray more = recommend(1, 2);
        // The 10 matches ret_num=10 in recommend()'s URL. Page 1 must be full, so page 2's first
        // item sits at position 10.
        AppHost.until(() -> grid.getAdapter().getCount() == 10 + more.length());
        TabHomeView row = row(grid, 10);
        assertEquals(more.getJSONObject(0).getString("name"), row.itemLabel.getText());

        // The tap must both toast the name and open SearchPage with the name in its input.
        // AppHost.follow returns that next page.
        row.getView().performClick();
        assertEquals(more.getJSONObject(0).getString("name"), ShadowToast.getTextOfLatestToast());
        SearchPage search = AppHost.follow();
        assertEquals(more.getJSONObject(0).getString("name"), search.searchInput.getText());
    }

    @Test
    public void aBodyThatIsNotJsonShowsTheErrorAndAddsNoRows() {
        AppHost.startServer();
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        SearchResultPage page = new SearchResultPage(main);
        // Both fields are set before the view is placed, since the test waits for the load right
        // after setContentView.
        page.channelId = "1";
        // The stand-in answers this path with an HTML page.
        page.searchUrlPrefix = "https://pcw-api.iqiyi.com/search/none?channel_id=";
        main.setContentView(page.getView());
        // After the failure toast, titles and the adapter must both be empty, so no partial row is
        // added.
        AppHost.until(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.titles.isEmpty());
        assertEquals(0, ((GridView) page.gridView.getView()).getAdapter().getCount());
    }

    /** A failed load-more ends and gives its page back; a reused row shows only its own cast. */
    @Test
    public void failedLoadMoreEndsAndRowsShowTheirOwnCast() throws Exception {
        AppHost.startServer();
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        SearchResultPage page = new SearchResultPage(main);
        page.channelId = "1";
        main.setContentView(page.getView());
        GridView grid = (GridView) page.gridView.getView();
        // Page 1 arrives as 10 rows from the default prefix before the prefix is swapped.
        AppHost.until(() -> grid.getAdapter().getCount() == 10);
        // Only requests made after this point see the failing prefix, so page 1 stays and only the
        // load-more fails.
        page.searchUrlPrefix = "https://pcw-api.iqiyi.com/search/none?channel_id=";
        // Position 9 is the last of the 10 rows, which triggers the load-more.
        grid.setSelection(9);
        AppHost.until(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, page.pageNumber);
        // The first ProgressBar in the refresh list must be GONE, so the loading indicator does
        // not stay up after the failure.
        assertEquals(View.GONE, views(page.refreshList.getView(), ProgressBar.class).get(0).getVisibility());

        SearchResultPage two = new SearchResultPage(main);
        two.channelId = "1";
        // AppHost.serve hosts this body and gives an address that the query string is appended to.
        // The second item has no people object, so its footer must come out empty.
        two.searchUrlPrefix = AppHost.serve("{\"data\":{\"list\":[{\"name\":\"甲\",\"people\":{\"main_charactor\":"
                + "[{\"name\":\"林一凡\"}]}},{\"name\":\"乙\"}]}}") + "/?channel_id=";
        main.setContentView(two.getView());
        GridView list = (GridView) two.gridView.getView();
        // Both rows fit on the screen, so the end of the list can load the same two again at once.
        AppHost.until(() -> list.getAdapter().getCount() >= 2);
        // A null convertView makes a fresh row for position 0. Passing that row back as
        // convertView for position 1 checks that the adapter clears the cast it set before.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("演员林一凡", ((TabHomeView) first.getTag()).footerText.getText());
        assertEquals("", ((TabHomeView) list.getAdapter().getView(1, first, list).getTag()).footerText.getText());
    }

    /** The tab of the strip that shows this title. */
    private static View tab(CategoryPage special, String title) {
        // Compares the whole label text, and the first match in depth-first order wins.
        for (TextView label : views(special.tabStrip.getView(), TextView.class)) {
            if (title.equals(label.getText().toString())) return label;
        }
        throw new AssertionError("no tab " + title);
    }

    /** The list of the page the pager shows now. */
    private static GridView shownGrid(CategoryPage special) {
        ViewGroup frame = (ViewGroup) special.pagerList.getView();
        for (int i = 0; i < frame.getChildCount(); i++) {
            // Takes the first child whose visibility is VISIBLE and returns its first GridView.
            // INVISIBLE and GONE pages are skipped.
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                return views(frame.getChildAt(i), GridView.class).get(0);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The row the list's adapter makes for a position. */
    static TabHomeView row(GridView grid, int position) {
        // A null convertView makes the adapter build a new row, and the row's tag holds its
        // TabHomeView.
        return (TabHomeView) grid.getAdapter().getView(position, null, grid).getTag();
    }

    /** The recommend list of one channel and page, as the stand-in serves it. */
    private static JSONArray recommend(int channel, int page) throws Exception {
        // Reads the URL with java.net.URL directly, not through the app, using the given channel
        // and page_id with ret_num fixed at 10.
        try (InputStream in = new URL("https://pcw-api.iqiyi.com/search/recommend/list?channel_id=" + channel
                + "&data_type=1&mode=24&ret_num=10&page_id=" + page).openStream()) {
            // The body is decoded as UTF-8 and its data.list array is returned. A missing key
            // throws JSONException.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("list");
        }
    }

    /** Views of a type under root, depth first. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root is checked first, so a root of the type becomes element 0. Its children follow
        // recursively in child order.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
