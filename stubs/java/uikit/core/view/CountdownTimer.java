// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.os.Handler;
import android.os.Looper;

/** Calls its FinishHandler once on the main thread when the total time has passed. */
public class CountdownTimer {
    public interface FinishHandler { void dispatch(); }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FinishHandler finishHandler;

    private final Runnable finish = () -> {
        if (finishHandler != null) {
            finishHandler.dispatch();
        }
    };

    /** The handler is read when the time is up, so it may be set after start. */
    public void setOnFinish(FinishHandler handler) { finishHandler = handler; }

    /**
     * Starts (or restarts) the countdown of totalMs. No tick callback is set by the app, so
     * tickMs only names the step of the countdown and nothing runs per tick.
     */
    public void start(long totalMs, long tickMs) {
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, Math.max(0, totalMs));
    }
}
