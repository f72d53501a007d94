// Stand-in for the measurement SDK's view-tree walker: while sessions are active it notes, every 200 ms, which ad views are shown.
package n;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import h.l_2;

import java.util.ArrayList;

public final class b_2 {
    public static final b_2 h = new b_2();
    public static final Handler i_4 = new Handler(Looper.getMainLooper());
    /** The handler of the running walk, null while stopped. */
    public static Handler j;
    public static final Runnable l = new Runnable() {
        @Override
        public void run() {
            h.b();
            if (j != null) {
                j.postDelayed(this, 200);
            }
        }
    };
    /** Ad views of the active sessions shown at the last pass. */
    public final ArrayList<View> a = new ArrayList<>();

    /** One pass over the active sessions. */
    public void b() {
        a.clear();
        for (l_2 session : i.a_2.c.b) {
            View view = session.d.get();
            if (view != null && view.isShown()) {
                a.add(view);
            }
        }
    }

    public void c() {
        if (j == null) {
            j = new Handler(Looper.getMainLooper());
            j.post(l);
        }
    }
}
