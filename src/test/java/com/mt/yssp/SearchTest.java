/*
 * Drives SearchPage against the app's test server. A search runs when searchButton is tapped, when
 * a site tab is tapped, or when a history chip is tapped, and it always uses the current text of
 * searchInput. Each site tab fills its own categorySlot grid. The latest results are also stored
 * in VodStore's static lists, and the tests read those lists to see which site answered, by the
 * host of the picture address, and what the detail screen received. History is saved to
 * historyFilePath as a JSON array without repeats. names counts the rows a grid has laid out,
 * while bound asks the adapter for fresh rows.
 */
package com.mt.yssp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uikit.core.view.FileUtil;

/** Search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SearchTest {
    @Test
    public void homeSearchShowsMatchingResultsThatOpenDetail() {
        AppHost.startServer();
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        main.homeTab.searchButton.getView().performClick();
        SearchPage page = AppHost.follow();
        // A width above zero shows that the input has been laid out on screen.
        assertTrue(page.searchInput.getView().getWidth() > 0);
        page.searchInput.setText("星");
        page.searchButton.getView().performClick();
        // Results arrive asynchronously, so AppHost.until polls until the grid has rows.
        AppHost.until(() -> !names(page.categorySlot01).isEmpty());
        // These three titles are what the test server returns for "星".
        assertEquals(Arrays.asList("星际迷航者", "港台笑星汇", "星河少年"), names(page.categorySlot01));
        row(page.categorySlot01, 2).getView().performClick();
        DetailActivity detail = AppHost.follow();
        Intent extras = detail.getIntent();
        // Row 2 matches entry 2 in VodStore, so the stored order is the display order.
        assertEquals(VodStore.vodPlayUrls.get(2), extras.getStringExtra("播放链接"));
        assertEquals(VodStore.vodPics.get(2), extras.getStringExtra("播放图片"));
        assertEquals("电视剧", extras.getStringExtra("视频来源"));
        assertEquals("星河少年", detail.titleText.getText());
        assertEquals(8, detail.episodeNames.size());
        assertEquals(((String) VodStore.vodPlayUrls.get(2)).split("[$#]")[1], detail.videoPlayer.getCurrentUrl());
    }

    @Test
    public void emptyQuerySearchesNothingAndAnotherTabSearchesItsSite() {
        AppHost.startServer();
        SearchPage page = Robolectric.buildActivity(SearchPage.class).setup().get();
        page.searchButton.getView().performClick();
        // After a fixed wait, an empty query must have shown no results and written no history
        // file.
        AppHost.run(1000);
        assertTrue(names(page.categorySlot01).isEmpty());
        assertFalse(FileUtil.exists(page.historyFilePath));
        page.searchInput.setText("星");
        page.searchButton.getView().performClick();
        AppHost.until(() -> !names(page.categorySlot01).isEmpty());
        // The host of the first picture address shows which site served the results.
        assertEquals("cj.lziapi.com", host(VodStore.vodPics.get(0)));
        // Tapping another site tab searches that site with the text still in the input, and the
        // results land in that tab's own slot.
        click(page.siteTabs.getView(), "非凡资源");
        AppHost.until(() -> !names(page.categorySlot02).isEmpty());
        assertEquals(Arrays.asList("星际迷航者", "港台笑星汇", "星河少年"), names(page.categorySlot02));
        assertEquals("www.ffzy.tv", host(VodStore.vodPics.get(0)));
    }

    @Test
    public void historyKeepsEachQueryOnceAndItsChipsSearchAgain() {
        AppHost.startServer();
        SearchPage page = Robolectric.buildActivity(SearchPage.class).setup().get();
        // Searching "星", "河", "星" stores ["河","星"], so a repeated query moves to the end of the
        // file instead of being added twice.
        for (String query : new String[] {"星", "河", "星"}) {
            page.searchInput.setText(query);
            page.searchButton.getView().performClick();
        }
        // Whitespace is stripped so that the JSON layout of the file does not matter.
        assertEquals("[\"河\",\"星\"]", FileUtil.readString(page.historyFilePath, "UTF-8").replaceAll("\\s", ""));
        // A new page reads the saved history and lists it newest first: "星" then "河".
        SearchPage next = Robolectric.buildActivity(SearchPage.class).setup().get();
        assertEquals(Arrays.asList("星", "河"), texts(next.historyList.getView()));
        ((ViewGroup) next.historyList.getView()).getChildAt(1).performClick();
        // Tapping a chip puts its query back in the input before searching.
        assertEquals("河", next.searchInput.getText());
        AppHost.until(() -> !names(next.categorySlot01).isEmpty());
        assertEquals(Arrays.asList("长河明月", "星河少年", "大河之源"), names(next.categorySlot01));
    }

    /** A keyword is sent as typed; a tab keeps its own results, and a reply that a newer request overtook is dropped. */
    @Test
    public void eachTabKeepsItsOwnReply() {
        AppHost.startServer();
        SearchPage page = Robolectric.buildActivity(SearchPage.class).setup().get();
        List<String> star = Arrays.asList("星际迷航者", "港台笑星汇", "星河少年");
        page.searchInput.setText("星");
        page.searchButton.getView().performClick();
        AppHost.until(() -> !names(page.categorySlot01).isEmpty());
        page.searchInput.setText("星#");
        page.searchButton.getView().performClick();
        // An empty reply must empty the slot, so a new search replaces old rows instead of leaving
        // them.
        AppHost.until(() -> names(page.categorySlot01).isEmpty());

        page.searchInput.setText("星");
        page.searchButton.getView().performClick();
        AppHost.until(() -> !names(page.categorySlot01).isEmpty());
        // Changing the input without tapping search affects only the next tab tap; slot01 must
        // keep its "星" rows.
        page.searchInput.setText("河");
        click(page.siteTabs.getView(), "非凡资源");
        AppHost.until(() -> !names(page.categorySlot02).isEmpty());
        assertEquals(Arrays.asList("长河明月", "星河少年", "大河之源"), names(page.categorySlot02));
        assertEquals(star, names(page.categorySlot01));
        // names only reads rows already attached, so bound also rebinds every adapter position;
        // this catches rows that still look right while the slot's data has changed.
        assertEquals(star, bound(page.categorySlot01));

        page.searchInput.setText("星");
        // The "无音影视" request is overtaken by "快车资源" at once; after the extra wait the store must
        // hold only the last site's three results, not six.
        click(page.siteTabs.getView(), "无音影视");
        click(page.siteTabs.getView(), "快车资源");
        AppHost.until(() -> !names(page.categorySlot04).isEmpty());
        AppHost.run(1000);
        assertEquals(star, names(page.categorySlot04));
        assertEquals("caiji.kczyapi.com", host(VodStore.vodPics.get(0)));
        assertEquals(3, VodStore.vodNames.size());
    }

    /** The result names a site's tab shows. */
    private static List<String> names(MainScreenView slot) {
        List<String> names = new ArrayList<>();
        ViewGroup grid = (ViewGroup) slot.recyclerView.getView();
        // A 720-pixel exact width with a zero spec, which is UNSPECIFIED height, then layout makes
        // the grid attach child rows, which are all that names reads.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(row(slot, i).itemLabel.getText());
        }
        return names;
    }

    /** The result names a site's rows get when they are bound anew, as when its list scrolls. */
    private static List<String> bound(MainScreenView slot) {
        GridView grid = (GridView) slot.recyclerView.getView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(SpecialTabTest.row(grid, i).itemLabel.getText());
        }
        return names;
    }

    private static TabHomeView row(MainScreenView slot, int position) {
        // Each grid child is a FrameLayout whose tag holds the row's TabHomeView.
        return (TabHomeView) ((FrameLayout) ((ViewGroup) slot.recyclerView.getView()).getChildAt(position)).getTag();
    }

    private static String host(Object address) {
        try {
            return new URL((String) address).getHost();
        } catch (Exception e) {
            // A malformed address fails the test instead of needing a checked exception where host
            // is called.
            throw new AssertionError(e);
        }
    }

    /** Every text under the view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // A TextView ends the recursion; any other group adds its children's texts in
                // index order.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the text under the view, as a user would: its nearest clickable holder gets the click. */
    static void click(View root, String text) {
        View target = find(root, text);
        // The text must be present: find returns null when it is missing, and the climb then
        // throws; an ancestor with a click listener is also required.
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    private static View find(View view, String text) {
        // The whole text must match exactly, and the first match in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
