// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** One tab of a ChannelTabs strip: a text label styled by whether it is the selected tab. */
public class TabItem extends Component {
    int selectedColor = 0xFF000000;
    int normalColor = 0xFF969696;
    int textSize = 16;
    float selectedScale = 1f;
    float selectedAlpha = 1f;

    protected TabItem(Context context) {
        super(context, new TextView(context));
        TextView label = (TextView) view;
        label.setGravity(Gravity.CENTER);
        label.setSingleLine(true);
        label.setPadding(dp(12), 0, dp(12), 0);
        applyState(false);
    }

    void setTitle(String title) { ((TextView) view).setText(title == null ? "" : title); }

    void applyState(boolean selected) {
        TextView label = (TextView) view;
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        label.setTextColor(selected ? selectedColor : normalColor);
        float scale = selected ? selectedScale : 1f;
        label.setScaleX(scale);
        label.setScaleY(scale);
        label.setAlpha(selected ? selectedAlpha : 1f);
    }
}
