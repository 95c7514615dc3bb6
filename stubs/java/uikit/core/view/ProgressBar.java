// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.content.Context;

/** A horizontal progress bar: an android.widget.ProgressBar, 0 to max (100 until set). */
public class ProgressBar extends Component {
    public ProgressBar(Context context) {
        super(context, new android.widget.ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal));
        bar().setMax(100);
    }

    android.widget.ProgressBar bar() { return (android.widget.ProgressBar) view; }

    public void setMax(int max) { bar().setMax(max); }
    public void setProgress(int progress) { bar().setProgress(progress); }
}
