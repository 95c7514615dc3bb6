// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs its RunHandler on a background thread when started; messages sent with sendMessage
 * reach its MessageHandler on the main thread.
 */
public class WorkerThread {
    public interface RunHandler { void dispatch(); }
    public interface MessageHandler { void dispatch(Message msg); }

    private RunHandler runHandler;
    private MessageHandler messageHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (messageHandler != null) {
            messageHandler.dispatch(msg);
        }
        return true;
    });

    public void setOnRun(RunHandler handler) { runHandler = handler; }
    public void setOnMessage(MessageHandler handler) { messageHandler = handler; }

    /** Starts a new background thread running the RunHandler. */
    public void start() {
        final RunHandler handler = runHandler;
        if (handler == null) {
            return;
        }
        Thread thread = new Thread(handler::dispatch, "WorkerThread");
        thread.setDaemon(true);
        thread.start();
    }

    /** Delivers the message to the MessageHandler on the main thread. */
    public void sendMessage(Message msg) { mainHandler.sendMessage(msg); }
}
