/*
 * Drives the site switch end to end under Robolectric. The test records agreement, reads the
 * expected site names from SourceConfig.configJson's sites.data array, and opens the switch dialog
 * from the home tab. Choosing a site must do four things in order: close the dialog, store the
 * site's name and address in SettingsStore, start SplashActivity, and lead to a fresh MainPage
 * whose home tab uses the new address. A second dialog closed with 关闭 must start nothing.
 */
package com.mt.yssp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uikit.core.view.AppStorage;
import uikit.core.view.FileText;
import uikit.core.view.SettingsStore;

/** HomeActivity's switch icon lists the sites of configJson; a choice restarts on that site. */
@RunWith(RobolectricTestRunner.class)
public class SourceSwitchTest {

    /**
     * Clicks the home tab's switch button and returns the newest dialog Robolectric has seen, so
     * it must run after the click and its AppHost.run.
     */
    private static Dialog openSwitchDialog(HomeActivity home) {
        home.switchSiteButton.getView().performClick();
        AppHost.run(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void choosingASiteRestartsOnIt() throws Exception {
        AppHost.startServer();
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        // Written before the dialog opens, with the same file name and content SplashTest expects
        // after 同意.
        FileText.writeText(AppStorage.getDataDir(main) + "/使用协议", "同意");
        JSONArray sites = new JSONObject(SourceConfig.configJson).getJSONObject("sites").getJSONArray("data");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < sites.length(); i++) {
            names.add(sites.getJSONObject(i).getString("name"));
        }

        Dialog dialog = openSwitchDialog(main.homeTab);
        View content = dialog.getWindow().getDecorView();
        // The grid must hold exactly one entry per configured site, so a dropped or duplicated
        // site fails here.
        assertEquals(names.size(), ScreenViews.grid(content).getAdapter().getCount());
        assertTrue(ScreenViews.texts(content).containsAll(names));
        ScreenViews.tapText(content, "非凡资源");
        assertFalse(dialog.isShowing());
        assertEquals("非凡资源", SettingsStore.getString("站点名称", ""));
        assertEquals("http://www.ffzy.tv/api.php/provide/vod/", SettingsStore.getString("站点地址", ""));

        Intent restart = AppHost.nextStarted();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        AppHost.launch(restart);
        MainPage next = AppHost.follow();
        HomeActivity home = next.homeTab;
        assertEquals("http://www.ffzy.tv/api.php/provide/vod/", home.baseUrl);
        // The channel tabs fill in later, so the test polls until there are seven before it
        // compares their order.
        AppHost.until(() -> ScreenViews.texts(home.channelTabs.getView()).size() == 7);
        assertEquals(Arrays.asList("最新", "电影", "电视剧", "综艺", "动漫", "纪录片", "短剧"),
                ScreenViews.texts(home.channelTabs.getView()));

        Dialog again = openSwitchDialog(home);
        ScreenViews.tapText(again.getWindow().getDecorView(), "关闭");
        assertFalse(again.isShowing());
        // A null here means closing the dialog started no activity, so there is no restart.
        assertNull(AppHost.nextStarted());
    }
}
