// Stand-in for the measurement SDK's ad session (created from a configuration and a context).
package h;

import g3.c0_2;

public abstract class b_2 {
    public static b_2 a(c_2 configuration, d context) {
        if (!Omid.isActive()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        c0_2.a(configuration, "AdSessionConfiguration is null");
        c0_2.a(context, "AdSessionContext is null");
        return new l_2(configuration, context);
    }

    /** Starts the session: once, and never after finish. */
    public abstract void b();
}
