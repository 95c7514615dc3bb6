// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

public class Toasts extends Toast {
    public static void showError(String message, int durationMs) { show(message, durationMs); }

    public static void showInfo(String message, int durationMs) { show(message, durationMs); }
}
