// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * An image: an android.widget.ImageView (ImageLoader shows fetched bitmaps on it through
 * getView()). Sizes are dp.
 */
public class IconView extends Component {
    /**
     * Scale types by the numbers the files pass: 1 to 7 as in the scaleType attribute (fitXY,
     * fitStart, fitCenter, fitEnd, center, centerCrop, centerInside); 0, which the files give
     * covers, posters and icons, crops to fill like 6.
     */
    private static final android.widget.ImageView.ScaleType[] SCALE_TYPES = {
        android.widget.ImageView.ScaleType.CENTER_CROP,
        android.widget.ImageView.ScaleType.FIT_XY,
        android.widget.ImageView.ScaleType.FIT_START,
        android.widget.ImageView.ScaleType.FIT_CENTER,
        android.widget.ImageView.ScaleType.FIT_END,
        android.widget.ImageView.ScaleType.CENTER,
        android.widget.ImageView.ScaleType.CENTER_CROP,
        android.widget.ImageView.ScaleType.CENTER_INSIDE,
    };
    /** The grey ProfileView's tinted icons are drawn in. */
    private static final int TINT = 0xFF757575;

    public IconView(Context context) { super(context, new android.widget.ImageView(context)); }

    android.widget.ImageView image() { return (android.widget.ImageView) view; }

    public void setImageResource(int resId) { image().setImageResource(resId); }
    public void setImage(int resId) { setImageResource(resId); }
    public void setIconResource(int resId) { setImageResource(resId); }

    /** Fetches the image at that address and shows it. */
    public void loadImageAsync(String url) { ImageLoader.display(this, url, null, null); }

    /** Numbers outside 0..7 leave the scale type as it is. */
    public void setScaleType(int type) {
        if (type >= 0 && type < SCALE_TYPES.length) image().setScaleType(SCALE_TYPES[type]);
    }
    public void setScaleMode(int type) { setScaleType(type); }
    public void setIconMode(int type) { setScaleType(type); }
    public void setMode(int type) { setScaleType(type); }

    public void setAdjustViewBounds(boolean adjust) { image().setAdjustViewBounds(adjust); }
    public void setAdjustBounds(boolean adjust) { setAdjustViewBounds(adjust); }
    public void setCropToBounds(boolean crop) { image().setCropToPadding(crop); }

    /** true clips the image to a circle (an oval in a non-square view). */
    public void setRounded(boolean rounded) {
        if (rounded) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) { outline.setOval(0, 0, v.getWidth(), v.getHeight()); }
            });
        } else {
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        }
        view.setClipToOutline(rounded);
    }

    /** true draws the image in one grey; false in its own colours. */
    public void setTinted(boolean tinted) {
        if (tinted) image().setColorFilter(TINT); else image().clearColorFilter();
    }

    public void setLayerType(int type) { view.setLayerType(type, null); }
    public void setVisibility(int visibility) { view.setVisibility(visibility); }
}
