// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * A rounded card that holds children: an android.widget.FrameLayout whose children overlap.
 * Background colour and corner radius come from Component (setBackgroundColor, setCornerRadius,
 * setRadius); the corners clip the children. Sizes are dp.
 */
public class ActionButton extends Component {
    /** Gravity given to children added from now on (-1: top-left). */
    private int contentGravity = -1;
    /** Capitalise the text of text children, those added later included. */
    private boolean allCaps;

    public ActionButton(Context context) {
        super(context, new android.widget.FrameLayout(context) {
            /** A card of wrap width takes its children's own width, even of those that fill it. */
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && MeasureSpec.getMode(widthSpec) == MeasureSpec.AT_MOST) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
                    widthSpec = MeasureSpec.makeMeasureSpec(Math.min(getMeasuredWidth(), MeasureSpec.getSize(widthSpec)), MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        });
    }

    android.widget.FrameLayout card() { return (android.widget.FrameLayout) view; }

    public void addComponent(Component child) {
        View v = child.getView();
        android.widget.FrameLayout.LayoutParams params = frameParams(v);
        params.gravity = contentGravity;
        card().addView(v, params);
        if (allCaps && v instanceof android.widget.TextView) ((android.widget.TextView) v).setAllCaps(true);
    }

    /** Corner radius under the names DetailActivity (setSpacing) and MovieListView (setIconSize) use. */
    public void setSpacing(int radius) { setCornerRadius(radius); }
    public void setIconSize(int radius) { setCornerRadius(radius); }

    public void setCardElevation(int elevation) { setElevation(elevation); }

    /** Space between the card's edge and its children. */
    public void setInnerPadding(int padding) { setPadding(padding); }
    public void setGapSize(int padding) { setPadding(padding); }
    public void setIconPadding(int padding) { setPadding(padding); }
    public void setItemPadding(int padding) { setPadding(padding); }

    /** Gravity of the children added after it (0 keeps them at the top-left). */
    public void setIconGravity(int gravity) { contentGravity = gravity == 0 ? -1 : gravity; }

    /** The card's own margins on every side. */
    public void setMargin(int margin) {
        setMarginLeft(margin);
        setMarginTop(margin);
        setMarginRight(margin);
        setMarginBottom(margin);
    }

    /** An outline of that width (dp) drawn over the card; 0 removes it. */
    public void setBorderWidth(int width) {
        if (width <= 0) {
            card().setForeground(null);
            return;
        }
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(width), 0x1F000000);
        card().setForeground(border);
    }

    /**
     * Card style under the names the files give it (setStyle, setButtonStyle, setMode,
     * setItemCount): 0 is a flat card, any other value a raised one.
     */
    public void setStyle(int style) { view.setElevation(style == 0 ? 0 : dp(2)); }
    public void setButtonStyle(int style) { setStyle(style); }
    public void setMode(int style) { setStyle(style); }
    public void setItemCount(int style) { setStyle(style); }

    /** Clipping of the children: 0 clips them to the rounded outline, other values do not. */
    public void setClipMode(int mode) { view.setClipToOutline(mode == 0); }
    public void setImageScale(int mode) { setClipMode(mode); }

    /** Capitalises the text of the card's text children (NoticeDialogView's button). */
    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        for (int i = 0; i < card().getChildCount(); i++) {
            View child = card().getChildAt(i);
            if (child instanceof android.widget.TextView) ((android.widget.TextView) child).setAllCaps(allCaps);
        }
    }

    public void setVisibility(int visibility) { view.setVisibility(visibility); }
}
