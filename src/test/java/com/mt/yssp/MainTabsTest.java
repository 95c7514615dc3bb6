/*
 * Taps MainPage's four bottom-bar items in the order special, discover, mine, home, so that every
 * tap leaves one page for another and the run ends back on the start page. After each tap it
 * checks that only the matching page is attached and visible. It also checks that all four icons
 * switch to the drawable set for that page and that only the active label is black while the rest
 * are 0xFFACA6A6. Last, it checks whether the top tab bar is shown.
 */
package com.mt.yssp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uikit.core.view.BasePage;
import uikit.core.view.Component;
import uikit.core.view.IconView;

/** The bottom bar switches MainPage's four pages and restyles itself for each. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static int icon(IconView view) {
        // Robolectric's drawable shadow reports the resource id the drawable was created from,
        // which is compared with the R.drawable ids passed to check.
        return shadowOf(((ImageView) view.getView()).getDrawable()).getCreatedFromResId();
    }

    private static boolean shown(BasePage page) {
        // A page counts as shown only when its view is both in the window and VISIBLE, so a page
        // that is merely hidden and one that is detached both fail.
        return page.getView().isAttachedToWindow() && page.getView().getVisibility() == View.VISIBLE;
    }

    /** Clicks the bar item and checks the page shown, the four icons, the active label and the top bar. */
    private static void check(MainPage main, Component item, BasePage page, int[] icons, int active, boolean topBar) {
        item.getView().performClick();
        // Lets work posted by the click run before any style is read.
        AppHost.run(100);
        BasePage[] pages = {main.homeTab, main.specialTab, main.discoverTab, main.mineTab};
        IconView[] iconViews = {main.homeIcon, main.specialIcon, main.discoverIcon, main.mineIcon};
        int[] labels = {main.homeLabel.getTextColor(), main.specialLabel.getTextColor(),
            main.discoverLabel.getTextColor(), main.mineLabel.getTextColor()};
        for (int i = 0; i < 4; i++) {
            assertEquals(pages[i] == page, shown(pages[i]));
            assertEquals(icons[i], icon(iconViews[i]));
            // The active index selects the black label: with 2, discover is black and home,
            // special and mine are grey.
            assertEquals(i == active ? 0xFF000000 : 0xFFACA6A6, labels[i]);
        }
        // The calls below expect the top bar GONE on the home and special pages and VISIBLE on
        // discover and mine.
        assertEquals(topBar ? View.VISIBLE : View.GONE, main.tabBar.getView().getVisibility());
    }

    @Test
    public void bottomBarSwitchesPagesAndStyle() {
        AppHost.startServer();
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        // Lets the start-up work of the first page settle before the first tap.
        AppHost.run(200);
        check(main, main.specialTabItem, main.specialTab, new int[] {R.drawable.home_icon_on_special,
            R.drawable.special_icon_on_special, R.drawable.discover_icon_on_special, R.drawable.mine_icon_on_special}, 1, false);
        check(main, main.discoverTabItem, main.discoverTab, new int[] {R.drawable.home_icon_on_discover,
            R.drawable.special_icon_on_discover, R.drawable.discover_icon_on_discover, R.drawable.mine_icon_on_discover}, 2, true);
        check(main, main.mineTabItem, main.mineTab, new int[] {R.drawable.home_icon_on_mine,
            R.drawable.special_icon_on_mine, R.drawable.discover_icon_on_mine, R.drawable.mine_icon_on_mine}, 3, true);
        check(main, main.homeTabItem, main.homeTab, new int[] {R.drawable.home_icon_on_home,
            R.drawable.special_icon_on_home, R.drawable.discover_icon_on_home, R.drawable.mine_icon_on_home}, 0, false);
    }
}
