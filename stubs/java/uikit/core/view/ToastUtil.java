// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

public class ToastUtil extends Toast {
    /** Always a long toast, whatever the duration. */
    public static void showLong(String message, int durationMs) {
        showToast(message, android.widget.Toast.LENGTH_LONG);
    }
}
