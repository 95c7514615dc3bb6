// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

public class MessageToast extends Toast {
    /** The second argument is a title shown on a line above the message; null shows none. */
    public static void show(String message, String title, int durationMs) {
        show(title == null || title.isEmpty() ? message : title + "\n" + message, durationMs);
    }
}
