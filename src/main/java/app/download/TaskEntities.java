/*
 * Returns a task's DownloadEntity so the DownloadFormatter helpers can be applied to it.
 */
package app.download;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;

public class TaskEntities {

    public static DownloadEntity getEntity(DownloadTask task) {
        return task.getEntity();
    }
}
