/*
 * Wraps the Aria download API in static calls that create, list, stop, resume and remove tasks by
 * id. initialize must run first: it registers the context and the event dispatcher with Aria and
 * stores the context that every other method uses.
 */
package app.download;

import android.content.Context;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadHelper {

    /**
     * Null until initialize runs; DownloadTaskDispatcher also saves progress through it.
     */
    public static Context context;

    public static final void initialize(Context ctx, DownloadTaskDispatcher taskDispatcher) {
        Aria.download(ctx).register();
        Aria.download(taskDispatcher).register();
        context = ctx;
    }

    public static final void registerPeerListener(M3U8PeerDispatcher dispatcher) {
        Aria.download(dispatcher).register();
    }

    public static final void removeTask(long id) {
        Aria.download(context).load(id).removeRecord();
    }

    public static final void stopTask(long id) {
        Aria.download(context).load(id).stop();
    }

    public static final void resumeTask(long id) {
        Aria.download(context).load(id).resume();
    }

    public static final ArrayList<DownloadEntity> getTaskList() {
        List<DownloadEntity> list = Aria.download(context).getTaskList();
        if (list != null) {
            Collections.reverse(list);
        }
        // The list is reversed in place, and a null result from Aria is returned as null.
        return (ArrayList<DownloadEntity>) list;
    }

    /**
     * Returns the id Aria assigns, which removeTask, stopTask and resumeTask take. When no option
     * is given, a default M3U8VodOption is still set.
     */
    public static final long createTask(String url, String filePath, HttpOption option, M3U8VodOption m3u8VodOption) {
        HttpBuilderTarget target = Aria.download(context).load(url);
        // Aria only writes into a folder that already exists
        new File(filePath).getParentFile().mkdirs();
        target.setFilePath(filePath, true);
        if (m3u8VodOption == null) {
            target.m3u8VodOption(new M3U8VodOption());
        } else {
            target.m3u8VodOption(m3u8VodOption);
        }
        if (option != null) {
            target.option(option);
        }
        return target.create();
    }
}
