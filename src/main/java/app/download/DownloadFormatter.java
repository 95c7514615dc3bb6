/*
 * Turns Aria DownloadEntity values into display text: byte counts become B/KB/MB/GB strings,
 * states become Chinese labels, and speed is read from the entity's extend field. The speed relies
 * on DownloadTaskDispatcher.onTaskRunning storing two progress snapshots there as
 * "previous@current". The other methods are thin accessors, and getM3U8Entity returns null for
 * tasks that are not M3U8 VOD.
 */
package app.download;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.M3U8Entity;
import com.arialyy.aria.core.wrapper.ITaskWrapper;

public class DownloadFormatter {

    /**
     * Picks the largest unit the value reaches, in powers of 1024, and drops the decimal above 100
     * MB or 100 KB. For example, 1536 gives "1.5 KB" and 153600 gives "150 KB". Values under 1024,
     * negatives included, print as whole bytes, such as "500 B".
     */
    public static String convertFileSize(long sizeInByte) {
        if (sizeInByte >= 1024 * 1024 * 1024) {
            return String.format("%.1f GB", sizeInByte / (float) (1024 * 1024 * 1024));
        } else if (sizeInByte >= 1024 * 1024) {
            float sizeInMB = sizeInByte / (float) (1024 * 1024);
            String format = sizeInMB > 100 ? "%.0f MB" : "%.1f MB";
            return String.format(format, sizeInMB);
        } else if (sizeInByte >= 1024) {
            float sizeInKB = sizeInByte / (float) (1024);
            String format = sizeInKB > 100 ? "%.0f KB" : "%.1f KB";
            return String.format(format, sizeInKB);
        } else {
            return String.format("%d B", sizeInByte);
        }
    }


    public static long getEntityId(DownloadEntity entity) {
        return entity.getId();
    }

    public static String getEntityUrl(DownloadEntity entity) {
        return entity.getUrl();
    }

    public static String getEntityFileName(DownloadEntity entity) {
        return entity.getFileName();
    }

    public static String getStateText(DownloadEntity entity) {
        switch (entity.getState()) {
            case DownloadEntity.STATE_FAIL:
                return "失败";
            case DownloadEntity.STATE_COMPLETE:
                return "完成";
            case DownloadEntity.STATE_STOP:
                return "停止";
            case DownloadEntity.STATE_WAIT:
                return "等待";
            case DownloadEntity.STATE_RUNNING:
                return "正在下载";
            case DownloadEntity.STATE_PRE:
                return "预处理";
            case DownloadEntity.STATE_POST_PRE:
                return "预处理完成";
            case DownloadEntity.STATE_CANCEL:
                return "取消任务";
            default:
                return "未知状态";
        }
    }

    /**
     * Speed is the byte difference between the two snapshots: "1048576@3145728" gives 2097152,
     * which shows as "2.0 MB/s". A task that is not running, or that has no field yet, shows zero.
     */
    public static String getSpeedText(DownloadEntity entity) {
        String str = entity.getStr();
        if (str == null || entity.getState() != DownloadEntity.STATE_RUNNING) {
            return "0 B/s";
        }
        String[] s = str.split("@");
        long speed = Long.parseLong(s[1], 10) - Long.parseLong(s[0], 10);
        return convertFileSize(speed) + "/s";
    }

    public static String getFileSizeText(DownloadEntity entity) {
        // For M3U8 VOD tasks the total is estimated from progress and percent, so 5 MB done at 25%
        // gives 20 MB. A percent of zero falls back to getFileSize, which avoids dividing by zero.
        if (entity.getTaskType() == ITaskWrapper.M3U8_VOD && entity.getPercent() != 0) {
            double v = (double) entity.getPercent() / 100;
            long round = Math.round(entity.getCurrentProgress() / v);
            return convertFileSize(round);
        } else {
            return convertFileSize(entity.getFileSize());
        }
    }

    public static String getProgressText(DownloadEntity entity) {
        return convertFileSize(entity.getCurrentProgress());
    }

    public static int getPercent(DownloadEntity entity) {
        return entity.getPercent();
    }

    public static boolean isM3U8(DownloadEntity entity) {
        return entity.getTaskType() == ITaskWrapper.M3U8_VOD;
    }

    public static M3U8Entity getM3U8Entity(DownloadEntity entity) {
        if (entity.getTaskType() == ITaskWrapper.M3U8_VOD) {
            return entity.getM3U8Entity();
        }
        return null;
    }
}
