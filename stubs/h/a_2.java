// Stand-in for the measurement SDK's ad events (loaded and impression go through its session).
package h;

import g3.c0_2;

public final class a_2 {
    public final l_2 a;

    private a_2(l_2 session) {
        this.a = session;
    }

    public static a_2 a(b_2 session) {
        c0_2.a(session, "AdSession is null");
        c0_2.e((l_2) session);
        return new a_2((l_2) session);
    }
}
