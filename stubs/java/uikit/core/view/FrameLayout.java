// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * An android.widget.RelativeLayout: children overlap at the top-left corner unless a rule places
 * them (align to a parent edge, centre, below or above a sibling). Adding a child turns its
 * layout params into RelativeLayout params of the same size and margins. Margins are dp.
 */
public class FrameLayout extends Component {
    /** A child placed above "the next one" (setChildAbove with an id no child has). */
    private View aboveNext;

    public FrameLayout(Context context) {
        super(context, new RelativeLayout(context));
    }

    RelativeLayout layout() { return (RelativeLayout) view; }

    public void addComponent(Component child) {
        View v = child.getView();
        ViewGroup.LayoutParams old = v.getLayoutParams();
        RelativeLayout.LayoutParams params = old instanceof ViewGroup.MarginLayoutParams
                ? new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) old)
                : new RelativeLayout.LayoutParams(-2, -2);
        layout().addView(v, params);
        if (aboveNext != null) {
            rule(aboveNext, RelativeLayout.ABOVE, idOf(v));
            aboveNext = null;
        }
    }

    /** DataSourceSwitchView's root: the children's gravity as a group. */
    public void setOrientation(int gravity) { layout().setGravity(gravity); }

    /** MovieListView's frames: -1 fills the width. */
    public void setFillMode(int width) { setWidth(width); }

    // Rules.

    RelativeLayout.LayoutParams childParams(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (!(p instanceof RelativeLayout.LayoutParams)) {
            p = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) p);
        }
        return (RelativeLayout.LayoutParams) p;
    }

    private void rule(View v, int verb, int anchor) {
        RelativeLayout.LayoutParams p = childParams(v);
        p.addRule(verb, anchor);
        v.setLayoutParams(p);
    }

    private void rule(Component child, int verb, boolean on) {
        RelativeLayout.LayoutParams p = childParams(child.getView());
        if (on) p.addRule(verb); else p.removeRule(verb);
        child.getView().setLayoutParams(p);
    }

    private static int idOf(View v) {
        if (v.getId() == View.NO_ID) v.setId(View.generateViewId());
        return v.getId();
    }

    private View sibling(Component child, int offset) {
        int index = layout().indexOfChild(child.getView()) + offset;
        return index >= 0 && index < layout().getChildCount() ? layout().getChildAt(index) : null;
    }

    /** A child of this layout with that id, or null. */
    private View childWithId(int id) {
        for (int i = 0; i < layout().getChildCount(); i++) {
            if (layout().getChildAt(i).getId() == id) return layout().getChildAt(i);
        }
        return null;
    }

    public void setAlignStart(Component child, boolean on) { rule(child, RelativeLayout.ALIGN_PARENT_START, on); }
    public void setAlignEnd(Component child, boolean on) { rule(child, RelativeLayout.ALIGN_PARENT_END, on); }
    public void setChildAlignEnd(Component child, boolean on) { setAlignEnd(child, on); }
    public void setAlignTop(Component child, boolean on) { rule(child, RelativeLayout.ALIGN_PARENT_TOP, on); }
    public void setAlignParentTop(Component child, boolean on) { setAlignTop(child, on); }
    public void setAlignParentBottom(Component child, boolean on) { rule(child, RelativeLayout.ALIGN_PARENT_BOTTOM, on); }
    public void setChildAlignParentBottom(Component child, boolean on) { setAlignParentBottom(child, on); }
    public void setCenterInParent(Component child, boolean on) { rule(child, RelativeLayout.CENTER_IN_PARENT, on); }
    public void setChildCenterHorizontal(Component child, boolean on) { rule(child, RelativeLayout.CENTER_HORIZONTAL, on); }
    public void setChildCenterVertical(Component child, boolean on) { rule(child, RelativeLayout.CENTER_VERTICAL, on); }

    /**
     * The caption over a cover (CategoryTabView's allTab, DataSourceSwitchView's close button):
     * centred along the parent's bottom edge.
     */
    public void setChildAlignedCenter(Component child, boolean on) {
        setAlignParentBottom(child, on);
        setChildCenterHorizontal(child, on);
    }
    /** TabHomeView and CompactTabHomeView pin their caption the same way. */
    public void setFixedHeight(Component child, boolean on) { setChildAlignedCenter(child, on); }

    /** Gravity bits as rules against the parent's edges. */
    public void setChildAlignment(Component child, int gravity) {
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        rule(child, RelativeLayout.CENTER_HORIZONTAL, horizontal == Gravity.CENTER_HORIZONTAL);
        rule(child, RelativeLayout.ALIGN_PARENT_LEFT, horizontal == Gravity.LEFT);
        rule(child, RelativeLayout.ALIGN_PARENT_RIGHT, horizontal == Gravity.RIGHT);
        rule(child, RelativeLayout.CENTER_VERTICAL, vertical == Gravity.CENTER_VERTICAL);
        rule(child, RelativeLayout.ALIGN_PARENT_TOP, vertical == Gravity.TOP);
        rule(child, RelativeLayout.ALIGN_PARENT_BOTTOM, vertical == Gravity.BOTTOM);
    }

    /** Below the child with that id (PlayerPage gives its rows ids); without one, below the child added before. */
    public void setBelow(Component child, int id) {
        View anchor = childWithId(id);
        if (anchor == null) anchor = sibling(child, -1);
        if (anchor != null) rule(child.getView(), RelativeLayout.BELOW, idOf(anchor));
    }
    public void setChildBelow(Component child, int id) { setBelow(child, id); }

    /** Above the child with that id; without one, above the child added next (MainPage's bottom bar). */
    public void setChildAbove(Component child, int id) {
        View anchor = childWithId(id);
        if (anchor == null) anchor = sibling(child, 1);
        if (anchor != null) {
            rule(child.getView(), RelativeLayout.ABOVE, idOf(anchor));
        } else {
            aboveNext = child.getView();
        }
    }

    /** Below the child {@code back} places before it (AgreementPage: its page under the title). */
    public void setChildSpan(Component child, int back) {
        View anchor = sibling(child, -back);
        if (anchor != null) rule(child.getView(), RelativeLayout.BELOW, idOf(anchor));
    }

    /** Fills the parent both ways. */
    public void setChildFill(Component child, boolean fill) {
        if (!fill) return;
        RelativeLayout.LayoutParams p = childParams(child.getView());
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        child.getView().setLayoutParams(p);
    }

    /** The child takes the width left right of the child before it (CategoryPage's sort label). */
    public void setChildWeight(Component child, int weight) {
        if (weight <= 0) return;
        View before = sibling(child, -1);
        RelativeLayout.LayoutParams p = childParams(child.getView());
        if (before != null) p.addRule(RelativeLayout.RIGHT_OF, idOf(before));
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        child.getView().setLayoutParams(p);
    }

    /** The child's height wraps its content. */
    public void setChildWrap(Component child, boolean wrap) {
        if (!wrap) return;
        RelativeLayout.LayoutParams p = childParams(child.getView());
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        child.getView().setLayoutParams(p);
    }

    /** Drawing order: moves the child to that index (later children draw on top). */
    public void setChildOrder(Component child, int index) {
        View v = child.getView();
        ViewGroup.LayoutParams p = v.getLayoutParams();
        layout().removeView(v);
        layout().addView(v, Math.min(index, layout().getChildCount()), p);
    }

    /** Shifts the child down (or up, negative) by dp after layout. */
    public void setChildOffsetY(Component child, int dy) { child.getView().setTranslationY(dp(dy)); }

    public void setChildScaleType(IconView child, int scaleType) { child.setScaleType(scaleType); }
    public void setChildImageMode(IconView child, int scaleType) { child.setScaleType(scaleType); }
    public void setChildRounded(IconView child, boolean rounded) { child.setRounded(rounded); }

    // Margins.

    private void margins(Component child, int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams p = childParams(child.getView());
        if (left >= 0) p.leftMargin = dp(left);
        if (top >= 0) p.topMargin = dp(top);
        if (right >= 0) p.rightMargin = dp(right);
        if (bottom >= 0) p.bottomMargin = dp(bottom);
        child.getView().setLayoutParams(p);
    }

    public void setChildMargin(Component child, int margin) { margins(child, margin, margin, margin, margin); }
    public void setChildMarginLeft(Component child, int margin) { margins(child, margin, -1, -1, -1); }
    public void setChildMarginTop(Component child, int margin) { margins(child, -1, margin, -1, -1); }
    public void setChildMarginEnd(Component child, int margin) { margins(child, -1, -1, margin, -1); }
    public void setMarginEnd(Component child, int margin) { setChildMarginEnd(child, margin); }
    public void setChildMarginBottom(Component child, int margin) { margins(child, -1, -1, -1, margin); }
}
