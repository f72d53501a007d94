// Stand-in for the measurement SDK's friendly obstruction (a view the ad may overlap, and why).
package i;

import android.view.View;

import h.g_2;

public final class c_2 {
    public final l.a_2 a;
    public final g_2 b;

    public c_2(View view, g_2 purpose) {
        this.a = new l.a_2(view);
        this.b = purpose;
    }
}
