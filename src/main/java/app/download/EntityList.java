/*
 * Static index and size helpers over a task list, such as the one from getTaskList. getItem
 * delegates to getItemAt, and a bad index throws as ArrayList.get does.
 */
package app.download;

import com.arialyy.aria.core.download.DownloadEntity;

import java.util.ArrayList;

public class EntityList {

    public static DownloadEntity getItem(ArrayList<DownloadEntity> list, int position) {
        return getItemAt(list, position);
    }

    public static DownloadEntity getItemAt(ArrayList<DownloadEntity> list, int index) {
        return list.get(index);
    }

    public static int size(ArrayList<DownloadEntity> list) {
        return list.size();
    }
}
