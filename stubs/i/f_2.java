// Stand-in for the measurement SDK's bridge: publishes events into a session's WebView as JavaScript calls.
package i;

import android.webkit.WebView;

import org.json.JSONObject;

public final class f_2 {
    /** Loads "javascript:omidBridge.method(args)", each string argument quoted and each JSON object as JSON. */
    public static void a(WebView webView, String method, Object... args) {
        if (webView == null) {
            c.b_2.a("The WebView is null for " + method, null);
            return;
        }
        StringBuilder call = new StringBuilder("javascript:omidBridge.").append(method).append('(');
        for (int n = 0; n < args.length; n++) {
            if (n > 0) {
                call.append(',');
            }
            call.append(args[n] instanceof String ? JSONObject.quote((String) args[n]) : String.valueOf(args[n]));
        }
        webView.loadUrl(call.append(')').toString());
    }
}
