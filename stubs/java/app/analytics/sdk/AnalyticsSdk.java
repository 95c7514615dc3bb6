// Stand-in for the analytics service's library (not the original): it sends nothing and collects nothing.
package app.analytics.sdk;

import android.content.Context;

/** Plain stand-in: the app starts it once; no data is recorded or sent. */
public class AnalyticsSdk {
    public static void init(String appKey, String channel, Context context) {
        // Nothing to set up: this stand-in never collects or sends anything.
    }
}
