/*
 * Walks the app screen by screen from SplashActivity. Each screen gets five seconds of looper and
 * real time, then its picture is saved as "<n>-<SimpleName>.png" and the next activity it asked
 * for is launched, until a screen asks for none.
 */
package com.mt.yssp;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import uikit.core.view.AppStorage;
import uikit.core.view.FileText;

/**
 * The start command (README): starts the network stand-in, launches the launcher activity and
 * does the host's part: runs the main looper and starts each activity the app asks for, writing
 * each screen's name and a PNG of it under target/screens. -Dyssp.agreed=true records the user's
 * agreement first, as the splash dialog would have on an earlier start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost.startServer();
        File screens = new File("target/screens");
        if (Boolean.getBoolean("yssp.agreed")) {
            // Written before the splash is built, so the file already exists when the splash
            // checks for agreement on creation.
            FileText.writeText(AppStorage.getDataDir(RuntimeEnvironment.getApplication()) + "/使用协议", "同意");
        }
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Screens are numbered from 1 in launch order.
        for (int screen = 1; activity != null; screen++) {
            AppHost.run(5000);
            File picture = AppHost.picture(activity, new File(screens, screen + "-" + activity.getClass().getSimpleName() + ".png"));
            System.out.println("screen " + screen + ": " + activity.getClass().getName() + " -> " + picture);
            // Only one started intent is taken per screen. If a screen started two, the second is
            // taken after the next screen's five seconds.
            Intent next = AppHost.nextStarted();
            activity = next == null ? null : AppHost.launch(next);
        }
    }
}
