// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.os.Message;

/** Carries a text in a Message's data bundle. */
public class MessageText {
    private static final String KEY = "text";

    protected MessageText() { }

    public static void putText(Message msg, String text) { msg.getData().putString(KEY, text); }

    /** The text put in the message, or "". */
    public static String getText(Message msg) {
        String text = msg.getData().getString(KEY);
        return text == null ? "" : text;
    }
}
