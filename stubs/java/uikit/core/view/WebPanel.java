// Stand-in for the app builder's runtime library (not the original): a working replacement written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view component. JavaScript, DOM storage and local files (file:///android_asset/) are
 * allowed, and links open inside the view rather than in a browser.
 */
public class WebPanel extends Component {
    private final WebView webView;
    private String lastUrl = "";

    public WebPanel(Context context) {
        super(context, new WebView(context));
        webView = (WebView) view;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
    }

    /** Loads the address; an empty or null address loads nothing. */
    public void loadUrl(String url) {
        if (url == null || url.isEmpty()) return;
        lastUrl = url;
        webView.loadUrl(url);
    }

    public void setUrl(String url) { loadUrl(url); }

    /** The page shown now (or last asked for); "" when none. */
    public String getUrl() {
        String url = webView.getUrl();
        return url != null ? url : lastUrl;
    }

    public void goBack() {
        if (webView.canGoBack()) webView.goBack();
    }

    public void goForward() {
        if (webView.canGoForward()) webView.goForward();
    }

    public void reload() { webView.reload(); }

    public void clearFocus() { webView.clearFocus(); }

    public void setZoomEnabled(boolean enabled) {
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(enabled);
        settings.setBuiltInZoomControls(enabled);
        settings.setDisplayZoomControls(false);
    }
}
