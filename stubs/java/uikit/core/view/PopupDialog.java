// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * Shows a BasePage in a dialog on the activity in front. Settings made before show() apply to
 * the dialog; it is built once, so show() after dismiss() shows the same page again. Sizes are
 * dp (-1 fill, -2 wrap); a size larger than the screen is limited to the screen. A page taller
 * than the dialog scrolls.
 */
public class PopupDialog {
    private BasePage content;
    private String title;
    private int style;
    private boolean cancelable = true;
    private int width = -2;
    private int height = -2;
    private int maxHeight = -1;
    private AlertDialog dialog;

    public void setContent(BasePage page) { content = page; }

    public void setContentView(BasePage page) { setContent(page); }

    public void setTitle(String title) { this.title = title; }

    /**
     * The dialog theme: AlertDialog's theme numbers (1 traditional, 2 holo dark, 3 holo light,
     * 4 device default dark, 5 device default light) or a theme resource; 0 is the default.
     */
    public void setStyle(int style) { this.style = style; }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    public void setWidth(int width) { this.width = width; }

    public void setHeight(int height) { this.height = height; }

    /** Limits the content's height to that percent of the screen height; -1 sets no limit. */
    public void setMaxHeight(int maxHeight) { this.maxHeight = maxHeight; }

    public void show() {
        if (dialog == null) {
            Activity activity = DialogSupport.activity();
            if (activity == null) return;
            dialog = build(activity);
        }
        Activity owner = dialog.getOwnerActivity();
        if (owner == null || owner.isFinishing() || owner.isDestroyed()) return;
        dialog.show();
        applySize(owner);
    }

    public void dismiss() {
        if (dialog == null || !dialog.isShowing()) return;
        Activity owner = dialog.getOwnerActivity();
        if (owner != null && owner.isDestroyed()) return;
        dialog.dismiss();
    }

    private AlertDialog build(Activity activity) {
        AlertDialog.Builder builder = style == 0
                ? new AlertDialog.Builder(activity)
                : new AlertDialog.Builder(activity, style);
        if (title != null && !title.isEmpty()) builder.setTitle(title);
        if (content != null) {
            View page = content.getView();
            if (page.getParent() instanceof ViewGroup) ((ViewGroup) page.getParent()).removeView(page);
            MaxHeightFrame frame = new MaxHeightFrame(activity,
                    maxHeight < 0 ? Integer.MAX_VALUE : activity.getResources().getDisplayMetrics().heightPixels * maxHeight / 100);
            ViewGroup.LayoutParams pageParams = page.getLayoutParams();
            frame.addView(page, new FrameLayout.LayoutParams(
                    pageParams == null ? -1 : pageParams.width,
                    pageParams == null ? -2 : pageParams.height));
            builder.setView(frame);
        }
        builder.setCancelable(cancelable);
        AlertDialog created = builder.create();
        created.setOwnerActivity(activity);
        created.setCanceledOnTouchOutside(cancelable);
        return created;
    }

    private void applySize(Activity activity) {
        Window window = dialog.getWindow();
        if (window == null || (width == -2 && height == -2)) return;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int w = width < 0 ? width : Math.min(Component.dp(activity, width), screenWidth);
        int h = height < 0 ? height : Math.min(Component.dp(activity, height), screenHeight);
        window.setLayout(w, h);
    }

    /** Holds the page and keeps its height within the limit; a taller page scrolls. */
    private static class MaxHeightFrame extends ScrollView {
        private final int maxHeightPx;

        MaxHeightFrame(Context context, int maxHeightPx) {
            super(context);
            this.maxHeightPx = maxHeightPx;
            setFillViewport(true);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (maxHeightPx != Integer.MAX_VALUE) {
                int available = MeasureSpec.getSize(heightMeasureSpec);
                int limit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? maxHeightPx : Math.min(maxHeightPx, available);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
