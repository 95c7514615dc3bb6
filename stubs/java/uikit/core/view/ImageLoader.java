// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fetches an image address on a worker thread, decodes it and shows it in an IconView on the
 * main thread. Decoded images are kept in a small memory cache. When a recycled list item's
 * icon is given a new address before the old one arrived, only the newest image is shown.
 */
public class ImageLoader {
    private static final int TIMEOUT_MS = 15000;
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32L * 1024 * 1024)) {
        @Override
        protected int sizeOf(String key, Bitmap value) { return value.getByteCount(); }
    };
    /** The address each image view waits for (touched on the main thread only). */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    /**
     * Shows the image at url in icon. placeholder (may be null) is shown while it loads, error
     * (may be null) when the address is empty or the image cannot be fetched or decoded.
     */
    public static void load(IconView icon, final String url, Drawable placeholder, final Drawable error) {
        if (icon == null) return;
        final ImageView imageView = (ImageView) icon.getView();
        PENDING.put(imageView, url == null ? "" : url);
        if (url == null || url.isEmpty()) {
            if (error != null) imageView.setImageDrawable(error);
            return;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (placeholder != null) imageView.setImageDrawable(placeholder);
        HttpClient.WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                try {
                    byte[] bytes = HttpClient.fetch(url, null, TIMEOUT_MS);
                    decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (Exception e) {
                    decoded = null;
                }
                final Bitmap bitmap = decoded;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) CACHE.put(url, bitmap);
                        if (!url.equals(PENDING.get(imageView))) return;
                        PENDING.remove(imageView);
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else if (error != null) {
                            imageView.setImageDrawable(error);
                        }
                    }
                });
            }
        });
    }

    public static void display(IconView icon, String url, Drawable placeholder, Drawable error) {
        load(icon, url, placeholder, error);
    }
}
