// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Asynchronous GET. The request runs on a worker thread; the reply comes back on the main
 * thread to the response callback as (body, bytes, url). A failed request (no connection,
 * timeout, status outside 200-299) calls the request callback instead. The callbacks are read
 * when the reply arrives, so they may be set after the request is sent.
 */
public class HttpClient {
    /** Gets the body decoded in the request's charset, the raw bytes and the requested address. */
    public interface OnResponseCallback { void dispatch(String body, byte[] bytes, String url); }

    /** Called when a request fails. */
    public interface RequestCallback { void dispatch(); }

    static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "http-worker");
            thread.setDaemon(true);
            return thread;
        }
    });

    private OnResponseCallback responseCallback;
    private RequestCallback requestCallback;

    public void setResponseCallback(OnResponseCallback callback) { responseCallback = callback; }

    public void setOnResponseCallback(OnResponseCallback callback) { responseCallback = callback; }

    public void setOnResponseListener(OnResponseCallback callback) { responseCallback = callback; }

    public void setRequestCallback(RequestCallback callback) { requestCallback = callback; }

    /** GET url with the given headers (may be null), timeoutMs for connect and read, body read in charset. */
    public void getAsync(final String url, final Map<String, String> headers, final int timeoutMs, final String charset) {
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final byte[] bytes = fetch(url, headers, timeoutMs);
                    final String body = new String(bytes, charsetOf(charset));
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            OnResponseCallback callback = responseCallback;
                            if (callback != null) callback.dispatch(body, bytes, url);
                        }
                    });
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            RequestCallback callback = requestCallback;
                            if (callback != null) callback.dispatch();
                        }
                    });
                }
            }
        });
    }

    public void requestAsync(String url, Map<String, String> headers, int timeoutMs, String charset) {
        getAsync(url, headers, timeoutMs, charset);
    }

    public void fetchAsync(String url, Map<String, String> headers, int timeoutMs, String charset) {
        getAsync(url, headers, timeoutMs, charset);
    }

    static byte[] fetch(String address, Map<String, String> headers, int timeoutMs) throws IOException {
        // As Android's HttpURLConnection does, a space or non-ASCII character is sent percent-encoded (UTF-8)
        StringBuilder ascii = new StringBuilder();
        for (byte b : address.getBytes(Charset.forName("UTF-8"))) ascii.append(b > 0x20 && b < 0x7F ? String.valueOf((char) b) : String.format("%%%02X", b & 0xFF));
        HttpURLConnection connection = (HttpURLConnection) new URL(ascii.toString()).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setInstanceFollowRedirects(true);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) throw new IOException("HTTP " + status);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static Charset charsetOf(String name) {
        try {
            return Charset.forName(name);
        } catch (Exception e) {
            return Charset.forName("UTF-8");
        }
    }
}
