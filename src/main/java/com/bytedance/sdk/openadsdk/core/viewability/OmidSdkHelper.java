/*
 * Static holder for the measurement SDK setup: init activates the SDK, keeps the script and builds
 * the partner, and the getters hand these to whatever builds sessions. init must run before the
 * getters are used, and each later call replaces both values.
 */
package com.bytedance.sdk.openadsdk.core.viewability;

import android.content.Context;

import com.bytedance.sdk.component.utils.Logger;

/**
 * Sets up the measurement SDK once and holds what every session needs from it: the partner and
 * the measurement script that native sessions run.
 */
public class OmidSdkHelper {
    private static h.j_2 partner;
    private static String script;

    /**
     * Activates the measurement SDK and builds the partner. A blank partner name or version leaves
     * no partner, so no session can be built.
     */
    public static void init(Context context, String partnerName, String partnerVersion, String omidScript) {
        h.Omid.activate(context);
        script = omidScript;
        // The script is kept and the SDK stays activated even when this fails; a failed call also
        // replaces any earlier partner with null.
        try {
            partner = h.j_2.a(partnerName, partnerVersion);
        } catch (IllegalArgumentException e) {
            partner = null;
            Logger.d("OMID partner not created: " + e.getMessage());
        }
    }

    public static h.j_2 getPartner() {
        return partner;
    }

    public static String getScript() {
        return script;
    }

    public static boolean isActive() {
        return h.Omid.isActive();
    }
}
