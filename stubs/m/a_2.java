// Stand-in for the measurement SDK's session state publisher: the WebView a session publishes into.
package m;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import h.k_2;

public final class a_2 {
    public enum a_3 {
        AD_STATE_IDLE
    }

    /** The HTML ad's WebView; a native session's own WebView runs the measurement and verification scripts. */
    private final l.a_2 b;
    private WebView own;
    public com.a.a.a.a.b.a.b_2 c;
    public a_3 d_3;
    /** When the ad view was last set (System.nanoTime). */
    public long e;

    public a_2(h.d context) {
        WebView webView = context.b;
        if (webView == null) {
            webView = own = new WebView(h.Omid.context());
            webView.getSettings().setJavaScriptEnabled(true);
            StringBuilder html = new StringBuilder("<html><head><script>").append(context.c).append("</script>");
            for (k_2 resource : context.d) {
                html.append("<script src=\"").append(TextUtils.htmlEncode(resource.b.toString())).append("\"></script>");
            }
            webView.loadDataWithBaseURL(null, html.append("</head></html>").toString(), "text/html", "UTF-8", null);
        }
        b = new l.a_2(webView);
    }

    /** Publishes a media event that has no arguments. */
    public void d(String event) {
        i.f_2.a(f(), "publishMediaEvent", event);
    }

    /** Lets go of the WebView; a WebView of the session's own is destroyed once the last calls had time to run. */
    public void e() {
        final WebView webView = own;
        own = null;
        b.clear();
        if (webView != null) {
            new Handler(Looper.getMainLooper()).postDelayed(webView::destroy, 2000);
        }
    }

    public WebView f() {
        return own != null ? own : (WebView) b.get();
    }
}
