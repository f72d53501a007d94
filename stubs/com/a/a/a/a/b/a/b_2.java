// Stand-in for the measurement SDK's media events of a session.
package com.a.a.a.a.b.a;

import g3.c0_2;

import h.l_2;

import org.json.JSONObject;

public final class b_2 {
    public final l_2 a;

    public b_2(l_2 session) {
        this.a = session;
    }

    public void a(c_2 state) {
        c0_2.a(state, "PlayerState is null");
        c0_2.f(a);
        JSONObject object = new JSONObject();
        k.a_2.c(object, "state", state);
        i.f_2.a(a.e.f(), "publishMediaEvent", "playerStateChange", object);
    }
}
