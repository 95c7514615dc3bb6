// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;

/** Text: an android.widget.TextView. Text size is sp, other sizes dp. */
public class TextLabel extends Component {
    public TextLabel(Context context) { this(context, new android.widget.TextView(context)); }

    protected TextLabel(Context context, android.widget.TextView textView) { super(context, textView); }

    android.widget.TextView text() { return (android.widget.TextView) view; }

    public void setText(String value) { text().setText(value); }
    /** The shown text, "" when there is none. */
    public String getText() { CharSequence t = text().getText(); return t == null ? "" : t.toString(); }

    public void setTextSize(int sp) { text().setTextSize(TypedValue.COMPLEX_UNIT_SP, sp); }
    public void setTextColor(int color) { text().setTextColor(color); }
    public int getTextColor() { return text().getCurrentTextColor(); }

    public void setBold(boolean bold) { setMode(bold ? Typeface.BOLD : Typeface.NORMAL); }
    /** Typeface style (MovieListView's section titles: 1, bold). */
    public void setMode(int style) { text().setTypeface(Typeface.defaultFromStyle(style)); }
    public void setAllCaps(boolean allCaps) { text().setAllCaps(allCaps); }

    public void setGravity(int gravity) { text().setGravity(gravity); }
    public void setAlignment(int gravity) { setGravity(gravity); }

    public void setSingleLine(boolean singleLine) { text().setSingleLine(singleLine); }
    public void setLines(int lines) { text().setLines(lines); }
    public void setMinLines(int lines) { text().setMinLines(lines); }
    /** At most that many lines; 0 sets no limit. */
    public void setMaxLines(int lines) { text().setMaxLines(lines > 0 ? lines : Integer.MAX_VALUE); }
    /** Width limited to that many characters (ems): TaskActionPanel's 11-wide title, 22-wide address. */
    public void setMaxWidth(int ems) { text().setMaxEms(ems); }

    /** true cuts overflowing text with an ellipsis at its end. */
    public void setEllipsize(boolean ellipsize) { text().setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null); }
    /** TextUtils.TruncateAt by position (0 start, 1 middle, 2 end, 3 marquee); others: none. */
    public void setEllipsize(int where) {
        TextUtils.TruncateAt[] all = TextUtils.TruncateAt.values();
        text().setEllipsize(where >= 0 && where < all.length ? all[where] : null);
    }

    public void setTextPadding(int padding) { setPadding(padding); }
    public void setInnerPadding(int padding) { setPadding(padding); }
    public void setTopMargin(int margin) { setMarginTop(margin); }

    public void setLayerType(int type) { view.setLayerType(type, null); }

    /** Its own weight in the LinearLayout holding it. */
    public void setLayoutWeight(double weight) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p instanceof android.widget.LinearLayout.LayoutParams) {
            ((android.widget.LinearLayout.LayoutParams) p).weight = (float) weight;
            view.setLayoutParams(p);
        }
    }

    /** Clipping: 0 clips the text to the view's outline, other values do not. */
    public void setClipMode(int mode) { view.setClipToOutline(mode == 0); }

    /**
     * DataSourceSwitchView calls it on its close label (6) before giving the label its gravity;
     * a single text view has no orientation, so the gravity alone places the text.
     */
    public void setOrientation(int orientation) { }
}
