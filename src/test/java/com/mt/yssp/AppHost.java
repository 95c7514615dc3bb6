/*
 * Plays the Android host's part inside a Robolectric test. It grants install-time permissions and
 * starts the stub server, and advances the paused main looper alongside wall-clock time. It turns
 * the next intent the app started into a built activity, and draws an activity's view tree into a
 * PNG. run is the basic step: until polls a condition between 50 ms runs, and follow uses until to
 * wait for nextStarted before launch builds the activity. All state lives in the one Robolectric
 * application of the current test.
 */
package com.mt.yssp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.YsspServer;

/** The host's part for tests and the start command: loopers, started activities, pictures. */
final class AppHost {
    private AppHost() { }

    /** Starts the network stand-in for the app, which Android has installed. */
    static void startServer() {
        install();
        YsspServer.start();
    }

    /** Grants what Android grants at install: the manifest's normal permissions. */
    private static void install() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /** A site of the test's own on a free loopback port that answers every path with this body; its address. */
    static String serve(String body) throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The "/" context matches every path. The length sent is the UTF-8 byte count, not the
        // character count: a two-character Chinese body is 6 bytes.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // There is no trailing slash, so callers append the path, as HomeChannelsTest does with
        // "/api.php/provide/vod/". The port is the one the system chose above.
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** Runs the main looper, in step with real time, for the given milliseconds. */
    static void run(long millis) {
        // Each 50 ms step first sleeps for real, so network threads make progress, then moves the
        // looper's clock by the same 50 ms so delayed posts come due. The count rounds up:
        // run(120) takes three steps, or 150 ms. run(0) does nothing.
        for (long t = 0; t < millis; t += 50) {
            sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    static void until(BooleanSupplier condition) {
        // The deadline is on the wall clock, not the looper clock. The condition is checked before
        // each step, so one that already holds returns without running the looper at all.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 20 s");
            }
            run(50);
        }
    }

    /** The next activity the app asked to start, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        // Grants again on every launch, so an activity launched in a test that never called
        // startServer still has network permissions.
        install();
        try {
            // The intent must name an explicit component. A class missing from the classpath
            // becomes an AssertionError, so the test fails rather than erroring.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, resume and visible, with the intent
            // delivered so getIntent returns it.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the looper until the app asks for an activity, then starts it. */
    static <T extends Activity> T follow() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so the lambda must keep
        // the one it saw. A one-element array lets it store the value, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = nextStarted()) != null);
        return launch(next[0]);
    }

    /** Writes a PNG of what the activity shows. */
    static File picture(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // Before any layout pass the root has zero size, so the picture falls back to 720 by 1280
        // pixels.
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        // Measuring and laying out at exactly that size makes the drawing fill the bitmap even
        // when the window was never laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file's path must have a parent directory part. It is created if missing, so a fresh
        // target/screens works.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag. After that, each further Thread.sleep throws at once,
            // so run keeps stepping the looper but no longer waits in real time.
            Thread.currentThread().interrupt();
        }
    }
}
