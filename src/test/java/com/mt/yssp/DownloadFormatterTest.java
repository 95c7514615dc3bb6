/*
 * Checks DownloadFormatter's texts on DownloadEntity objects built by entity(), which sets only
 * state, percent, current progress, file size and the str field. Sizes, speed and the state names
 * are each compared with fixed expected strings.
 */
package com.mt.yssp;

import static org.junit.Assert.assertEquals;

import com.arialyy.aria.core.download.DownloadEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.download.DownloadFormatter;

/** The texts of a download row: sizes, speed and state. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFormatterTest {
    @Test
    public void sizesUse1024UnitsWithOneDecimalUpTo100() {
        // Worked values: 1536/1024 is "1.5 KB"; 101*1024 is over 100 KB, so it shows "101 KB" with
        // no decimal; 150L<<20 is "150 MB"; and 5L<<29 is 2.5 * 2^30, so "2.5 GB".
        assertEquals(Arrays.asList("0 B", "1023 B", "1.0 KB", "1.5 KB", "100.0 KB", "101 KB", "1.0 MB", "150 MB", "2.5 GB"),
                Arrays.asList(DownloadFormatter.convertFileSize(0), DownloadFormatter.convertFileSize(1023),
                        DownloadFormatter.convertFileSize(1024), DownloadFormatter.convertFileSize(1536),
                        DownloadFormatter.convertFileSize(100 * 1024), DownloadFormatter.convertFileSize(101 * 1024),
                        DownloadFormatter.convertFileSize(1024 * 1024), DownloadFormatter.convertFileSize(150L << 20),
                        DownloadFormatter.convertFileSize(5L << 29)));
        // a task that is no m3u8 shows its file size (DownloadTest sees an m3u8 size estimated)
        assertEquals("3.0 MB", DownloadFormatter.getFileSizeText(entity(4, 25, 50L << 20, 3L << 20, null)));
        // The progress text shows the current progress (50 MB), not the file size.
        assertEquals("50.0 MB", DownloadFormatter.getProgressText(entity(4, 25, 50L << 20, 3L << 20, null)));
    }

    @Test
    public void speedIsTheGainBetweenTwoRunningReportsWhileRunning() {
        // With the running state 4, current progress 5000 minus the 1000 in str is a 4000-byte
        // gain, and 4000/1024 rounds to "3.9 KB/s".
        assertEquals("3.9 KB/s", DownloadFormatter.getSpeedText(entity(4, 10, 5000, 0, "1000@5000")));
        // With no str there is no earlier report, so the speed is zero.
        assertEquals("0 B/s", DownloadFormatter.getSpeedText(entity(4, 10, 5000, 0, null)));
        // State 2 ("停止") is not running, so the speed is zero even with a report in str.
        assertEquals("0 B/s", DownloadFormatter.getSpeedText(entity(2, 10, 5000, 0, "1000@5000")));
    }

    @Test
    public void everyAriaStateHasItsText() {
        List<String> texts = new ArrayList<>();
        // The range -1 to 8 runs one past each end of the named states, and both ends give "未知状态".
        for (int state = -1; state <= 8; state++) {
            texts.add(DownloadFormatter.getStateText(entity(state, 0, 0, 0, null)));
        }
        assertEquals(Arrays.asList("未知状态", "失败", "完成", "停止", "等待", "正在下载", "预处理", "预处理完成", "取消任务", "未知状态"), texts);
    }

    private static DownloadEntity entity(int state, int percent, long progress, long size, String str) {
        DownloadEntity entity = new DownloadEntity();
        entity.setState(state);
        entity.setPercent(percent);
        entity.setCurrentProgress(progress);
        entity.setFileSize(size);
        entity.setStr(str);
        return entity;
    }
}
