/*
 * Runs the download centre end to end against Aria with real HTTP downloads. It covers a detail
 * screen's download button, a row's pause, resume and delete on a slow local server, the entry
 * from the mine tab, and an address Aria refuses. setUp leaves Aria with no tasks. Each test
 * launches DetailActivity or DownloadActivity with the same four extras, then polls tasks() and
 * the rows laid out by rows() until Aria's state and the row texts agree. State 1 is read as "完成"
 * and 2 as "停止", as the row texts show.
 */
package com.mt.yssp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import uikit.core.view.StorageUtil;

/** The download centre, with Aria. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class DownloadTest {
    /**
     * Each test that downloads from the stub server has its own address, following setUp's rule.
     */
    private static final String PLAYLIST = "https://api.wujinapi.cc/play/10/1/index.m3u8";
    private static final String OTHER = "https://api.wujinapi.cc/play/11/1/index.m3u8";

    @Before
    public void setUp() {
        // startServer also grants the network permissions.
        AppHost.startServer();
        // The user allows storage at the splash agreement.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Aria keeps one task database for the whole JVM: each test starts with none (and its own
        // addresses, as a removal still queued would take a new task of the same address along).
        // Each task is cancelled by itself: Aria drops a removeAllTask that comes within 500 ms of
        // the one before, as a fast earlier test leaves it.
        for (DownloadEntity task : tasks()) {
            // Cancels by task id, one task at a time, per the comment above.
            Aria.download(RuntimeEnvironment.getApplication()).load(task.getId()).cancel(false);
        }
        // Bounded by until's 20 s limit, so a task that never goes away fails setUp.
        AppHost.until(() -> tasks().isEmpty());
    }

    @Test
    public void detailDownloadButtonDownloadsTheVideo() throws Exception {
        DetailActivity detail = AppHost.launch(detailIntent("电视剧", "星际迷航者", "第01集$" + PLAYLIST));
        detail.downloadRow.getView().performClick();
        DownloadActivity centre = AppHost.follow();
        // Waits for exactly one task in state 1, the finished state whose text is "完成".
        AppHost.until(() -> tasks().size() == 1 && tasks().get(0).getState() == 1);
        // The rows are read on the "下载中" tab.
        SearchTest.click(centre.tabStrip.getView(), "下载中");
        // Segment addresses are read from the playlist itself, so the expected file follows
        // whatever the server serves.
        List<String> segments = segments(PLAYLIST);
        assertEquals(Arrays.asList("星际迷航者.mp4", PLAYLIST, "100%", "完成"), Arrays.asList(
                row(centre, 0).titleText.getText(), row(centre, 0).subtitleText.getText(),
                row(centre, 0).percentText.getText(), row(centre, 0).stateText.getText()));
        // The value text ends in "/N", where N is the number of segments in the playlist.
        assertTrue(row(centre, 0).valueText.getText().endsWith("/" + segments.size()));
        // The file goes under the storage root, in the "萤石视频" folder, named after the title plus
        // ".mp4".
        File file = new File(StorageUtil.getRootDir() + "/萤石视频/星际迷航者.mp4");
        assertEquals(file.getPath(), tasks().get(0).getFilePath());
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        for (String segment : segments) whole.write(fetch(segment));
        // The saved file must equal the segments' bytes joined in playlist order.
        assertTrue(Arrays.equals(whole.toByteArray(), Files.readAllBytes(file.toPath())));
    }

    @Test
    public void pauseResumeAndDeleteActOnTheRowsTask() throws Exception {
        // A stand-in whose second and third segments wait for the gate, so the task stays running.
        CountDownLatch gate = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // A playlist of three segments given by relative names, so they resolve under /v/.
            byte[] body = "#EXTM3U\n#EXTINF:4,\ns0.ts\n#EXTINF:4,\ns1.ts\n#EXTINF:4,\ns2.ts\n#EXT-X-ENDLIST\n".getBytes();
            if (path.endsWith(".ts")) {
                // Each segment is 1000 bytes. s0.ts is answered at once; the others block until
                // the gate opens.
                body = new byte[1000];
                if (!path.endsWith("s0.ts")) {
                    try {
                        gate.await();
                    } catch (InterruptedException e) {
                        // An interrupted handler returns without sending any response.
                        return;
                    }
                }
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // A cached pool gives each exchange its own thread, so segments blocked on the gate do not
        // hold up other requests.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.start();
        try {
            String address = "http://127.0.0.1:" + slow.getAddress().getPort() + "/v/index.m3u8";
            DownloadActivity centre = AppHost.launch(downloadIntent("片名", address));
            SearchTest.click(centre.tabStrip.getView(), "下载中");
            // one segment of three in: an m3u8 size is estimated from progress and percent
            AppHost.until(() -> row(centre, 0).detailValue.getText().equals("1000 B/3.0 KB"));
            assertEquals("33%", row(centre, 0).percentText.getText());
            assertEquals("正在下载", row(centre, 0).stateText.getText());
            // The first figure is the number of segments done, one digit out of 3.
            assertTrue(row(centre, 0).valueText.getText().matches("\\d/3"));
            row(centre, 0).pauseButton.getView().performClick();
            // Pausing must bring both Aria's state and the row text to stopped.
            AppHost.until(() -> tasks().get(0).getState() == 2 && row(centre, 0).stateText.getText().equals("停止"));
            // The gate opens before resuming, so the blocked segments can finish after the resume.
            gate.countDown();
            row(centre, 0).resumeButton.getView().performClick();
            AppHost.until(() -> tasks().get(0).getState() == 1 && row(centre, 0).stateText.getText().equals("完成"));
            assertEquals(1, tasks().size());
            assertEquals(StorageUtil.getRootDir() + "/萤石视频/片名.mp4", tasks().get(0).getFilePath());
            row(centre, 0).deleteButton.getView().performClick();
            // The sum is zero only once both the row and Aria's task are gone.
            AppHost.until(() -> rows(centre).getChildCount() + tasks().size() == 0);
        } finally {
            // Opens the gate again so no handler thread stays blocked, then stops the server
            // without delay.
            gate.countDown();
            slow.stop(0);
        }
    }

    @Test
    public void mineOnlyListsTheTasksAriaHolds() {
        // The task is created and finished through a download centre that is then closed, so the
        // second centre can only learn of it from Aria.
        DownloadActivity first = AppHost.launch(downloadIntent("时间裂缝", OTHER));
        AppHost.until(() -> tasks().size() == 1 && tasks().get(0).getState() == 1);
        first.finish();
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        main.mineTabItem.getView().performClick();
        main.mineTab.downloadItem.getView().performClick();
        DownloadActivity centre = AppHost.follow();
        SearchTest.click(centre.tabStrip.getView(), "下载中");
        assertEquals("时间裂缝.mp4", row(centre, 0).titleText.getText());
        // Exactly one row, matching Aria's single task.
        assertEquals(1, rows(centre).getChildCount());
        assertEquals(1, tasks().size());
    }

    @Test
    public void aTaskAriaRefusesIsReportedByTitle() {
        // An empty address is one Aria refuses.
        AppHost.launch(downloadIntent("片名", ""));
        AppHost.run(500);
        // Every download centre still open in this process shows Aria's failure; this one names the title.
        List<String> alerts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) alerts.add(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
        }
        // The list is used with contains, because dialogs from other centres still open in the
        // process may be shown too.
        assertTrue(alerts.toString(), alerts.contains("片名 下载失败，请重试"));
        // A refused address leaves no task behind.
        assertEquals(0, tasks().size());
    }

    private static Intent detailIntent(String source, String title, String address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("视频来源", source);
        intent.putExtra("播放标题", title);
        intent.putExtra("播放链接", address);
        intent.putExtra("播放图片", "");
        return intent;
    }

    private static Intent downloadIntent(String title, String address) {
        // Same extras as a detail launch, with the source "m3u8下载" and the class switched to
        // DownloadActivity.
        Intent intent = detailIntent("m3u8下载", title, address);
        intent.setClass(RuntimeEnvironment.getApplication(), DownloadActivity.class);
        return intent;
    }

    private static List<DownloadEntity> tasks() {
        List<DownloadEntity> tasks = Aria.download(RuntimeEnvironment.getApplication()).getTaskList();
        // A null task list is treated as no tasks, so callers can call size and isEmpty on the
        // result.
        return tasks == null ? new ArrayList<>() : tasks;
    }

    /** The task list, laid out as on screen. */
    private static ViewGroup rows(DownloadActivity centre) {
        ViewGroup list = (ViewGroup) centre.secondaryPanel.contentView.getView();
        // An exact 720 px width with unspecified height gives the list its full height, so every
        // row is measured and laid out before it is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list;
    }

    private static TaskActionPanel row(DownloadActivity centre, int position) {
        View cell = rows(centre).getChildAt(position);
        // When the row does not exist yet, a fresh TaskActionPanel is returned instead of null, so
        // checks polled by until do not throw.
        return cell == null ? new TaskActionPanel(centre) : (TaskActionPanel) ((FrameLayout) cell).getTag();
    }

    /** The segment addresses of a playlist. */
    private static List<String> segments(String playlist) throws Exception {
        List<String> segments = new ArrayList<>();
        for (String line : new String(fetch(playlist), "UTF-8").split("\n")) {
            // Skips blank lines and "#" tags and resolves each relative name against the playlist
            // url: "s0.ts" with ".../v/index.m3u8" gives ".../v/s0.ts".
            if (!line.isEmpty() && !line.startsWith("#")) segments.add(new URL(new URL(playlist), line).toString());
        }
        return segments;
    }

    private static byte[] fetch(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return in.readAllBytes();
        }
    }
}
