// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

import android.content.Context;

/** Another name the files use for Component. */
public class ClickableView extends Component {
    public ClickableView(Context context) { super(context); }
}
