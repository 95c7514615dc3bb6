/*
 * Receives Aria download task events and forwards each one to an optional callback, one per event,
 * set through the matching setter; an unset callback means the event is dropped.
 * DownloadHelper.initialize registers an instance with Aria. Before forwarding, onTaskRunning
 * records a progress snapshot in the entity's extend field, which DownloadFormatter.getSpeedText
 * reads back to compute speed. onNoSupportBreakPoint is not forwarded.
 */
package app.download;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

@SuppressWarnings("unused")
public class DownloadTaskDispatcher implements DownloadTaskListener {

    @Override
    public void onPre(DownloadTask task) {
        dispatchPre(task);
    }

    @Override
    public void onTaskPre(DownloadTask task) {
        dispatchTaskPre(task);
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        dispatchTaskResume(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        dispatchTaskStart(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        dispatchTaskStop(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        dispatchTaskCancel(task);
    }

    /**
     * The Exception is forwarded as a Throwable, matching TaskFailCallback.
     */
    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        dispatchTaskFail(task, e);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        dispatchTaskComplete(task);
    }

    /**
     * Keeps the two latest progress values as "previous@current". With "1000@5000" and progress
     * 9000, the new field is "5000@9000". On the first call there is no field yet, so "0@progress"
     * is stored, and the first speed equals all progress so far.
     */
    @Override
    public void onTaskRunning(DownloadTask task) {
        DownloadEntity entity = task.getEntity();
        String extendField;
        if (entity.getStr() == null) {
            extendField = "0" + "@" + task.getEntity().getCurrentProgress();
        } else {
            String s = entity.getStr();
            String[] split = s.split("@");
            extendField = split[1] + "@" + task.getEntity().getCurrentProgress();
        }
        // Saves through DownloadHelper.context, so initialize must have run first. The next
        // running event reads this field back through getStr to shift it; the running callback
        // fires only after the save.
        Aria.download(DownloadHelper.context).load(entity.getId()).setExtendField(extendField).save();
        dispatchTaskRunning(task);
    }

    /**
     * Has no callback, so this event is ignored.
     */
    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {

    }

    @Override
    public void onWait(DownloadTask task) {
        dispatchWait(task);
    }

    /**
     * Each listener field holds at most one callback. A new setter call replaces the old one, and
     * null turns the event off.
     */
    private TaskStartCallback startListener;
    public final void setStartListener(TaskStartCallback startListener) {
        this.startListener = startListener;
    }

    /**
     * The dispatch methods are public, so code can also fire an event by hand; each one checks for
     * null first.
     */
    public final void dispatchTaskStart(DownloadTask task) {
        if (startListener != null) {
            startListener.dispatch(task);
        }
    }

    private TaskWaitCallback waitListener;
    public final void setWaitListener(TaskWaitCallback waitListener) {
        this.waitListener = waitListener;
    }

    public final void dispatchWait(DownloadTask task) {
        if (waitListener != null) {
            waitListener.dispatch(task);
        }
    }

    private TaskResumeCallback resumeListener;
    public final void setResumeListener(TaskResumeCallback resumeListener) {
        this.resumeListener = resumeListener;
    }

    public final void dispatchTaskResume(DownloadTask task) {
        if (resumeListener != null) {
            resumeListener.dispatch(task);
        }
    }

    private TaskStopCallback stopListener;

    public final void setStopListener(TaskStopCallback stopListener) {
        this.stopListener = stopListener;
    }

    public final void dispatchTaskStop(DownloadTask task) {
        if (stopListener != null) {
            stopListener.dispatch(task);
        }
    }

    private TaskCancelCallback cancelListener;

    public final void setCancelListener(TaskCancelCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

    public final void dispatchTaskCancel(DownloadTask task) {
        if (cancelListener != null) {
            cancelListener.dispatch(task);
        }
    }

    private TaskFailCallback failListener;

    public final void setFailListener(TaskFailCallback failListener) {
        this.failListener = failListener;
    }

    public final void dispatchTaskFail(DownloadTask task, Throwable e) {
        if (failListener != null) {
            failListener.dispatch(task, e);
        }
    }

    private TaskCompleteCallback completeListener;

    public final void setCompleteListener(TaskCompleteCallback completeListener) {
        this.completeListener = completeListener;
    }

    public final void dispatchTaskComplete(DownloadTask task) {
        if (completeListener != null) {
            completeListener.dispatch(task);
        }
    }

    /**
     * Fired only after onTaskRunning has saved the progress snapshot.
     */
    private TaskRunningCallback runningListener;

    public final void setRunningListener(TaskRunningCallback runningListener) {
        this.runningListener = runningListener;
    }

    public final void dispatchTaskRunning(DownloadTask task) {
        if (runningListener != null) {
            runningListener.dispatch(task);
        }
    }

    private TaskPreCallback preListener;

    public final void setPreListener(TaskPreCallback preListener) {
        this.preListener = preListener;
    }

    /**
     * onPre feeds this method, while onTaskPre feeds dispatchTaskPre; the two are separate Aria
     * events with separate callbacks.
     */
    public final void dispatchPre(DownloadTask task) {
        if (preListener != null) {
            preListener.dispatch(task);
        }
    }

    /**
     * Typed as TaskPreStartCallback, although it is set through setTaskPreListener and fired from
     * onTaskPre.
     */
    private TaskPreStartCallback taskPreListener;

    public final void setTaskPreListener(TaskPreStartCallback taskPreListener) {
        this.taskPreListener = taskPreListener;
    }

    public final void dispatchTaskPre(DownloadTask task) {
        if (taskPreListener != null) {
            taskPreListener.dispatch(task);
        }
    }

    /**
     * Each callback interface has a single method, so a lambda can implement it; only
     * TaskFailCallback also takes the error.
     */
    public interface TaskStartCallback {
        void dispatch(DownloadTask task);
    }

    public interface TaskWaitCallback {
        void dispatch(DownloadTask task);
    }

    public interface TaskResumeCallback {
        void dispatch(DownloadTask task);
    }

    public interface TaskStopCallback {
        void dispatch(DownloadTask task);
    }

    public interface TaskCancelCallback {
        void dispatch(DownloadTask task);
    }

    public interface TaskFailCallback {
        void dispatch(DownloadTask task, Throwable e);
    }

    public interface TaskCompleteCallback {
        void dispatch(DownloadTask task);
    }

    public interface TaskRunningCallback {
        void dispatch(DownloadTask task);
    }

    public interface TaskPreStartCallback {
        void dispatch(DownloadTask task);
    }

    public interface TaskPreCallback {
        void dispatch(DownloadTask task);
    }
}
