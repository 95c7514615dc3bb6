/*
 * Tests SplashActivity in two cases: a first start, where 启动 opens the agreement dialog, and a
 * start where agreement is already stored. startSplash starts AppHost's server, builds the
 * activity, waits for the title text and runs 200 ms more, so any setup such as writing the
 * agreement file must come before it. Agreeing answers the last permission request by hand, then
 * expects 使用协议 to hold 同意 and MainPage to follow. Declining must finish the splash with no
 * permission request, no file and no next activity.
 */
package com.mt.yssp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import uikit.core.view.AppStorage;
import uikit.core.view.FileText;

/**
 * The splash screen, the agreement dialog and its links, agreeing and declining. Each test
 * starts one splash: its 20 ms title animation keeps running after it finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Starts the splash and waits for its title to animate in: the title's worker thread then
     * starts the animation timer, which must not reach a later test's looper.
     */
    private static SplashActivity startSplash() {
        AppHost.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.until(() -> splash.loadingLabel.getText().equals("萤石星球"));
        AppHost.run(200);
        return splash;
    }

    /** Clicks the dialog text that holds the link and checks the AgreementPage it opens. */
    private static void checkLink(View dialog, String linkText, String type) throws Exception {
        // Taps the link, launches the AgreementPage the tap started, then checks its title, the
        // asset its WebView last loaded, and that the asset exists.
        ScreenViews.tapText(dialog, linkText);
        Intent next = AppHost.nextStarted();
        assertEquals(AgreementPage.class.getName(), next.getComponent().getClassName());
        AgreementPage page = AppHost.launch(next);
        assertEquals(type, page.titleView.getText());
        assertEquals("file:///android_asset/" + type + ".htm",
                shadowOf((WebView) page.webView.getView()).getLastLoadedUrl());
        // Checks that the .htm file is really in the assets root, so a URL pointing at a missing
        // file fails.
        assertTrue(Arrays.asList(page.getAssets().list("")).contains(type + ".htm"));
    }

    @Test
    public void firstStartAgreeOpensMainPage() throws Exception {
        SplashActivity splash = startSplash();
        assertEquals(View.VISIBLE, splash.agreementLayout.getView().getVisibility());
        assertEquals("启动", splash.startButton.getText());

        splash.startButton.getView().performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        AppHost.run(200);
        // The message row with the links and the decline button show whole in the card.
        View links = (View) ScreenViews.findText(content, "《用户协议》").getParent();
        View decline = ScreenViews.findText(content, "不同意");
        // shownPart must equal the view's full bounds from (0,0), so any clipping by the card or
        // the screen fails the check.
        assertEquals(new Rect(0, 0, links.getWidth(), links.getHeight()), ScreenViews.shownPart(links));
        assertEquals(new Rect(0, 0, decline.getWidth(), decline.getHeight()), ScreenViews.shownPart(decline));
        checkLink(content, "《用户协议》", "用户协议");
        // Both pieces of 《隐私政策》 are tapped and both must open 隐私政策, so the whole title works as
        // the link.
        checkLink(content, "《隐", "隐私政策");
        checkLink(content, "私政策》", "隐私政策");

        ScreenViews.tapText(content, "同意");
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(request);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission counts as granted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        File agreement = new File(splash.getFilesDir(), "使用协议");
        assertEquals("同意", new String(Files.readAllBytes(agreement.toPath()), StandardCharsets.UTF_8));
        assertTrue(AppHost.follow() instanceof MainPage);
    }

    @Test
    public void declineClosesTheApp() {
        SplashActivity splash = startSplash();
        splash.startButton.getView().performClick();
        ScreenViews.tapText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "不同意");
        assertTrue(splash.isFinishing());
        // A null here means declining asked for no permission at all.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertFalse(new File(splash.getFilesDir(), "使用协议").exists());
        assertNull(AppHost.nextStarted());
    }

    /** A start with agreement recorded (as the dialog writes it) moves on by itself after 3 s. */
    @Test
    public void agreedStartMovesOnAfterThreeSeconds() {
        FileText.writeText(AppStorage.getDataDir(RuntimeEnvironment.getApplication()) + "/使用协议", "同意");
        // start is taken before the splash is built, so the 3 s count includes setup.
        long start = SystemClock.uptimeMillis();
        SplashActivity agreed = startSplash();
        assertEquals(View.GONE, agreed.agreementLayout.getView().getVisibility());
        AppHost.until(() -> SystemClock.uptimeMillis() - start >= 2500);
        // No started intent at 2.5 s shows the move does not come early. follow then takes it, and
        // the next check places it at 3 s or later.
        assertNull(AppHost.nextStarted());
        assertTrue(AppHost.follow() instanceof MainPage);
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        assertTrue(agreed.isFinishing());
    }
}
