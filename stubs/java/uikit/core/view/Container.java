// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A vertical or horizontal android.widget.LinearLayout (horizontal until set). Adding a child
 * turns its layout params into LinearLayout params of the same size and margins; the child
 * setters (weight, margins, gravity) then change those params. Sizes and margins are dp.
 */
public class Container extends Component {
    /** Set once any orientation call has chosen the orientation (see setClickable). */
    private boolean orientationChosen;

    public Container(Context context) {
        super(context, new android.widget.LinearLayout(context));
    }

    android.widget.LinearLayout layout() { return (android.widget.LinearLayout) view; }

    public void addComponent(Component child) { addChild(child.getView()); }

    public void addChild(View child) {
        ViewGroup.LayoutParams old = child.getLayoutParams();
        android.widget.LinearLayout.LayoutParams params;
        if (old instanceof ViewGroup.MarginLayoutParams) {
            params = new android.widget.LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) old);
        } else if (old != null) {
            params = new android.widget.LinearLayout.LayoutParams(old);
        } else {
            params = new android.widget.LinearLayout.LayoutParams(-2, -2);
        }
        layout().addView(child, params);
    }

    public void addView(View child) { addChild(child); }

    // Orientation. The files name it in many ways: setVertical, setOrientation, and per file
    // setAutoFill (HomePage), setExpanded (DetailActivity), setFillParent (SearchPage),
    // setFillEnabled (the list pages), setClipToBounds (MovieListView), setClipChildren
    // (CategoryPage, HomeActivity, VodListPage) and setClipToOutline (CategoryTabView,
    // DataSourceSwitchView), each true on the stacked columns and false on the rows.

    public void setVertical(boolean vertical) {
        orientationChosen = true;
        layout().setOrientation(vertical ? android.widget.LinearLayout.VERTICAL : android.widget.LinearLayout.HORIZONTAL);
    }
    public void setOrientation(int orientation) { setVertical(orientation == android.widget.LinearLayout.VERTICAL); }
    public void setAutoFill(boolean vertical) { setVertical(vertical); }
    public void setExpanded(boolean vertical) { setVertical(vertical); }
    public void setFillParent(boolean vertical) { setVertical(vertical); }
    public void setFillEnabled(boolean vertical) { setVertical(vertical); }
    public void setClipToBounds(boolean vertical) { setVertical(vertical); }
    public void setClipChildren(boolean vertical) { setVertical(vertical); }
    public void setClipToOutline(boolean vertical) { setVertical(vertical); }

    /**
     * ProfileView, TaskActionPanel, TabHomeView, NoticeDialogView and MainScreenView choose the
     * orientation with setClickable (true on their columns, false on their rows); elsewhere it
     * follows an explicit orientation call (DownloadItemView's metaRow: setVertical(true), then
     * setClickable(false)), so it only picks the orientation while none has been chosen. Taps
     * on a container come from its click handler, which makes the view clickable itself.
     */
    @Override
    public void setClickable(boolean vertical) {
        if (!orientationChosen) setVertical(vertical);
    }

    public void setGravity(int gravity) { layout().setGravity(gravity); }
    public void setAlignment(int gravity) { setGravity(gravity); }

    /** MovieListView's recommendRow: -1 fills the width. */
    public void setFillMode(int width) { setWidth(width); }
    /** CompactTabHomeView and TabHomeView size their header column with it (-2: wrap). */
    public void setMaxWidth(int width) { setWidth(width); }

    // Child setters.

    android.widget.LinearLayout.LayoutParams childParams(Component child) {
        View v = child.getView();
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (!(p instanceof android.widget.LinearLayout.LayoutParams)) {
            p = new android.widget.LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) p);
        }
        return (android.widget.LinearLayout.LayoutParams) p;
    }

    void apply(Component child, android.widget.LinearLayout.LayoutParams p) { child.getView().setLayoutParams(p); }

    public void setChildWeight(Component child, double weight) {
        android.widget.LinearLayout.LayoutParams p = childParams(child);
        p.weight = (float) weight;
        apply(child, p);
    }
    public void setWeight(Component child, double weight) { setChildWeight(child, weight); }

    public void setChildGravity(Component child, int gravity) {
        android.widget.LinearLayout.LayoutParams p = childParams(child);
        p.gravity = gravity;
        apply(child, p);
    }

    // A child's margins live in its own layout params, which Component's margin setters change.
    public void setMarginLeft(Component child, int margin) { child.setMarginLeft(margin); }
    public void setMarginTop(Component child, int margin) { child.setMarginTop(margin); }
    public void setMarginRight(Component child, int margin) { child.setMarginRight(margin); }
    public void setMarginBottom(Component child, int margin) { child.setMarginBottom(margin); }
    public void setMargin(Component child, int margin) {
        child.setMarginLeft(margin);
        child.setMarginTop(margin);
        child.setMarginRight(margin);
        child.setMarginBottom(margin);
    }

    public void setMarginStart(Component child, int margin) { setMarginLeft(child, margin); }
    public void setMarginEnd(Component child, int margin) { setMarginRight(child, margin); }
    public void setChildMargin(Component child, int margin) { setMargin(child, margin); }
    public void setChildMarginLeft(Component child, int margin) { setMarginLeft(child, margin); }
    public void setChildLeftMargin(Component child, int margin) { setMarginLeft(child, margin); }
    public void setChildMarginStart(Component child, int margin) { setMarginLeft(child, margin); }
    public void setChildMarginTop(Component child, int margin) { setMarginTop(child, margin); }
    public void setChildMarginRight(Component child, int margin) { setMarginRight(child, margin); }
    public void setChildRightMargin(Component child, int margin) { setMarginRight(child, margin); }
    public void setChildMarginEnd(Component child, int margin) { setMarginRight(child, margin); }
    public void setChildMarginBottom(Component child, int margin) { setMarginBottom(child, margin); }
    public void setChildBottomMargin(Component child, int margin) { setMarginBottom(child, margin); }
    public void setTopSpacing(Component child, int margin) { setMarginTop(child, margin); }
    /** ProfileView spaces a child from its neighbours with these (child, amount) forms. */
    public void setPaddingTop(Component child, int margin) { setMarginTop(child, margin); }
    public void setPaddingBottom(Component child, int margin) { setMarginBottom(child, margin); }

    /** Space before the child along the orientation: above it in a column, left of it in a row. */
    public void setSpacingBefore(Component child, int spacing) {
        if (layout().getOrientation() == android.widget.LinearLayout.VERTICAL) {
            setMarginTop(child, spacing);
        } else {
            setMarginLeft(child, spacing);
        }
    }
    public void setChildSpacing(Component child, int spacing) { setSpacingBefore(child, spacing); }

    /** Moves the child to position {@code slot} among this container's children. */
    public void setChildSlot(Component child, int slot) {
        View v = child.getView();
        ViewGroup.LayoutParams p = v.getLayoutParams();
        layout().removeView(v);
        layout().addView(v, Math.min(slot, layout().getChildCount()), p);
    }

    /** ProfileView's header: the child fills the container both ways. */
    public void setFillChild(Component child, boolean fill) {
        if (!fill) return;
        android.widget.LinearLayout.LayoutParams p = childParams(child);
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        apply(child, p);
    }

    // Anchors, as the nearest LinearLayout equivalent: the child's gravity toward that edge plus a
    // margin on that side. Anchoring two opposite edges adds up to fill gravity.

    private void anchor(Component child, int gravity) {
        android.widget.LinearLayout.LayoutParams p = childParams(child);
        p.gravity = p.gravity == -1 ? gravity : p.gravity | gravity;
        apply(child, p);
    }

    public void setAnchorLeft(Component child, int margin) {
        anchor(child, Gravity.LEFT);
        setMarginLeft(child, margin);
    }
    public void setAnchorTop(Component child, int margin) {
        anchor(child, Gravity.TOP);
        setMarginTop(child, margin);
    }
    public void setAnchorRight(Component child, int margin) {
        anchor(child, Gravity.RIGHT);
        setMarginRight(child, margin);
    }
    public void setAnchorBottom(Component child, int margin) {
        anchor(child, Gravity.BOTTOM);
        setMarginBottom(child, margin);
    }
    /** Below the child before it: the space above the child. */
    public void setAnchorBelow(Component child, int margin) { setMarginTop(child, margin); }

    /** A RelativeLayout verb on a child (CategoryPage), as the gravity it amounts to in a LinearLayout. */
    public void addRule(Component child, int verb) {
        switch (verb) {
            case RelativeLayout.ALIGN_LEFT:
            case RelativeLayout.ALIGN_PARENT_LEFT:
                anchor(child, Gravity.LEFT);
                break;
            case RelativeLayout.ALIGN_TOP:
            case RelativeLayout.ALIGN_PARENT_TOP:
                anchor(child, Gravity.TOP);
                break;
            case RelativeLayout.ALIGN_RIGHT:
            case RelativeLayout.ALIGN_PARENT_RIGHT:
                anchor(child, Gravity.RIGHT);
                break;
            case RelativeLayout.ALIGN_BOTTOM:
            case RelativeLayout.ALIGN_PARENT_BOTTOM:
                anchor(child, Gravity.BOTTOM);
                break;
            case RelativeLayout.CENTER_IN_PARENT:
                setChildGravity(child, Gravity.CENTER);
                break;
            case RelativeLayout.CENTER_HORIZONTAL:
                anchor(child, Gravity.CENTER_HORIZONTAL);
                break;
            case RelativeLayout.CENTER_VERTICAL:
                anchor(child, Gravity.CENTER_VERTICAL);
                break;
            default:
                break;
        }
    }
}
