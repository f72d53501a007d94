// Stand-in for the measurement SDK's session registry.
package i;

import android.content.Context;

import h.l_2;

import java.util.ArrayList;

public final class a_2 {
    public static final a_2 c = new a_2();
    /** Sessions created and not finished. */
    public final ArrayList<l_2> a = new ArrayList<>();
    /** Sessions started and not finished. */
    public final ArrayList<l_2> b = new ArrayList<>();

    /** A started session becomes active; the first active one starts the volume, state and view-tree watchers. */
    public void a(l_2 session) {
        boolean hadActiveSessions = b.size() > 0;
        b.add(session);
        if (!hadActiveSessions) {
            Context context = h.Omid.context();
            g_2.a().b(context);
            b_2.f.a(context);
            n.b_2.h.c();
        }
    }
}
