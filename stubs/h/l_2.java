// Stand-in for the measurement SDK's ad session implementation.
package h;

import java.util.ArrayList;

import org.json.JSONObject;

public final class l_2 extends b_2 {
    public final c_2 b;
    /** Friendly obstructions. */
    public final ArrayList<i.c_2> c = new ArrayList<>();
    /** The ad view. */
    public l.a_2 d = new l.a_2(null);
    public m.a_2 e;
    /** Started, finished. */
    public boolean f;
    public boolean g;
    public final String h_4;
    /** Impression sent, loaded sent. */
    public boolean i_4;
    public boolean j;
    private final d context;

    l_2(c_2 configuration, d context) {
        this.b = configuration;
        this.context = context;
        this.h_4 = context.a.a;
        this.e = new m.a_2(context);
        i.a_2.c.a.add(this);
    }

    @Override
    public void b() {
        if (f || g) {
            return;
        }
        f = true;
        i.a_2.c.a(this);
        JSONObject object = new JSONObject();
        k.a_2.c(object, "partnerName", context.a.a);
        k.a_2.c(object, "partnerVersion", context.a.b);
        k.a_2.c(object, "creativeType", b.c);
        k.a_2.c(object, "impressionType", b.d);
        k.a_2.c(object, "impressionOwner", b.a);
        k.a_2.c(object, "mediaEventsOwner", b.b);
        if (context.d != null) {
            JSONObject parameters = new JSONObject();
            for (k_2 resource : context.d) {
                if (resource.a != null) {
                    k.a_2.c(parameters, resource.a, resource.c);
                }
            }
            k.a_2.c(object, "verificationParameters", parameters);
        }
        // Here startSession carries only this object, while the OM SDK also passes the session id
        // and device info.
        i.f_2.a(e.f(), "startSession", object);
    }
}
