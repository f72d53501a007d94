// Stand-in for the measurement SDK's argument and session-state checks.
package g3;

import android.text.TextUtils;

import h.i_2;
import h.l_2;

public final class c0_2 {
    public static void a(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void c(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }

    /** The session is not finished. */
    public static void e(l_2 session) {
        if (session.g) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /** The session is started and not finished. */
    public static void f(l_2 session) {
        if (!session.f) {
            throw new IllegalStateException("AdSession is not started");
        }
        e(session);
    }

    /** Loaded and impression events come from this side only when the native side owns impressions. */
    public static void g(l_2 session) {
        if (session.b.a != i_2.NATIVE) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
    }
}
