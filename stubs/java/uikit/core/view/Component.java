// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

/** Base of every component: wraps one android View. Sizes: -1 fill, -2 wrap, other values dp. */
public class Component {
    public interface ClickHandler { void dispatch(); }
    public interface OnClickListener extends ClickHandler { }
    public interface ClickCallback extends ClickHandler { }
    public interface LongClickHandler { void dispatch(); }

    protected final Context context;
    protected final View view;
    private int backgroundColor;
    private float cornerRadius;

    public Component(Context context) { this(context, new View(context)); }

    protected Component(Context context, View view) {
        this.context = context;
        this.view = view;
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
    }

    public View getView() { return view; }
    public Context getContext() { return context; }

    public static int dp(Context context, double value) {
        return (int) Math.round(value * context.getResources().getDisplayMetrics().density);
    }
    int dp(double value) { return dp(context, value); }
    /** -1 and -2 are MATCH_PARENT and WRAP_CONTENT, other values dp. */
    int size(int value) { return value < 0 ? value : dp(value); }

    ViewGroup.MarginLayoutParams params() { return (ViewGroup.MarginLayoutParams) view.getLayoutParams(); }

    /** The view's own size and margins as FrameLayout params, for the frames that hold it. */
    static android.widget.FrameLayout.LayoutParams frameParams(View v) {
        ViewGroup.LayoutParams old = v.getLayoutParams();
        return old instanceof ViewGroup.MarginLayoutParams
                ? new android.widget.FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) old)
                : new android.widget.FrameLayout.LayoutParams(-2, -2);
    }

    void applyParams() { view.setLayoutParams(view.getLayoutParams()); }

    public void setWidth(int width) { setWidthPx(size(width)); }
    public void setHeight(int height) { setHeightPx(size(height)); }
    public void setWidthPx(int width) { params().width = width; applyParams(); }
    public void setHeightPx(int height) { params().height = height; applyParams(); }
    public void setWidthDp(int width) { setWidth(width); }
    public void setHeightDp(int height) { setHeight(height); }
    public void setFixedWidth(int width) { setWidth(width); }
    public void setFixedHeight(int height) { setHeight(height); }
    public void setLayoutWidth(int width) { setWidth(width); }
    public void setLayoutHeight(int height) { setHeight(height); }
    public void setMinWidth(int width) { view.setMinimumWidth(dp(width)); }
    public void setMinHeight(int height) { view.setMinimumHeight(dp(height)); }

    public void setVisible(boolean visible) { view.setVisibility(visible ? View.VISIBLE : View.GONE); }
    public void setAlpha(double alpha) { view.setAlpha((float) alpha); }
    public double getAlpha() { return view.getAlpha(); }
    public void setId(int id) { view.setId(id); }
    public void setClickable(boolean clickable) { view.setClickable(clickable); }
    public void setFocusable(boolean focusable) { view.setFocusable(focusable); }
    public void setLongClickable(boolean longClickable) { view.setLongClickable(longClickable); }
    public void setSelected(boolean selected) { view.setSelected(selected); }
    public void setEnabledState(boolean enabled) { view.setEnabled(enabled); }
    public void setElevation(int elevation) { view.setElevation(dp(elevation)); }
    public void setZOrder(int z) { view.setZ(z); }
    public void setRotation(double degrees) { view.setRotation((float) degrees); }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        if (cornerRadius > 0) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            shape.setCornerRadius(cornerRadius);
            view.setBackground(shape);
        } else {
            view.setBackgroundColor(color);
        }
    }
    public void setCornerRadius(int radius) {
        cornerRadius = dp(radius);
        setBackgroundColor(backgroundColor);
        view.setClipToOutline(true);
    }
    public void setRadius(int radius) { setCornerRadius(radius); }
    public void setBackgroundImage(int resId) { view.setBackgroundResource(resId); }
    public void setBackgroundResource(int resId) { view.setBackgroundResource(resId); }

    public void setPadding(int padding) { int p = dp(padding); view.setPadding(p, p, p, p); }
    public void setPaddingLeft(int left) { view.setPadding(dp(left), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()); }
    public void setPaddingTop(int top) { view.setPadding(view.getPaddingLeft(), dp(top), view.getPaddingRight(), view.getPaddingBottom()); }
    public void setPaddingRight(int right) { view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), dp(right), view.getPaddingBottom()); }
    public void setPaddingBottom(int bottom) { view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), dp(bottom)); }
    public void setPaddingStart(int start) { setPaddingLeft(start); }
    public void setPaddingHorizontal(int padding) { setPaddingLeft(padding); setPaddingRight(padding); }
    public void setPaddingVertical(int padding) { setPaddingTop(padding); setPaddingBottom(padding); }

    public void setMarginLeft(int left) { params().leftMargin = dp(left); applyParams(); }
    public void setMarginTop(int top) { params().topMargin = dp(top); applyParams(); }
    public void setMarginRight(int right) { params().rightMargin = dp(right); applyParams(); }
    public void setMarginBottom(int bottom) { params().bottomMargin = dp(bottom); applyParams(); }

    public void setClickHandler(final ClickHandler handler) {
        view.setOnClickListener(handler == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) { handler.dispatch(); }
        });
    }
    public void setOnClickHandler(ClickHandler handler) { setClickHandler(handler); }
    public void setOnClickListener(ClickHandler handler) { setClickHandler(handler); }
    public void setOnClickCallback(ClickHandler handler) { setClickHandler(handler); }
    public void setClickCallback(ClickHandler handler) { setClickHandler(handler); }
    public void setClickListener(ClickHandler handler) { setClickHandler(handler); }

    public void setOnLongClickListener(final LongClickHandler handler) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) { handler.dispatch(); return true; }
        });
    }

}
