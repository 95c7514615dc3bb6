// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.os.Handler;
import android.os.Looper;

/** Calls its TickHandler every interval on the main thread; an interval of 0 stops it. */
public class RepeatTimer {
    public interface TickHandler { void dispatch(); }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TickHandler tickHandler;
    private volatile long interval;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The next tick is queued first, so a handler that changes the interval or stops
            // the timer replaces or removes it.
            if (interval > 0) {
                handler.postDelayed(this, interval);
            }
            if (tickHandler != null) {
                tickHandler.dispatch();
            }
        }
    };

    public void setOnTick(TickHandler handler) { tickHandler = handler; }

    /** Starts or restarts ticking every ms milliseconds; 0 (or less) stops it. */
    public void setInterval(int ms) {
        handler.removeCallbacks(tick);
        interval = ms;
        if (ms > 0) {
            handler.postDelayed(tick, ms);
        }
    }
}
