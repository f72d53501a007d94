// Stand-in for the measurement SDK's ad session context (partner, WebView or script, verification resources).
package h;

import android.webkit.WebView;

import java.util.List;

public final class d {
    public final j_2 a;
    public final WebView b;
    public final String c;
    public final List<k_2> d;
    public final e_2 e;

    public d(j_2 partner, WebView webView, String script, List<k_2> resources, e_2 type) {
        this.a = partner;
        this.b = webView;
        this.c = script;
        this.d = resources;
        this.e = type;
    }
}
