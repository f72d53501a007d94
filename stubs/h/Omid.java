// Stand-in for the measurement SDK's entry point: activation with the application context.
package h;

import android.content.Context;

import g3.c0_2;

public final class Omid {
    private static Context context;

    public static void activate(Context appContext) {
        c0_2.a(appContext, "Application Context cannot be null");
        context = appContext.getApplicationContext();
    }

    public static boolean isActive() {
        return context != null;
    }

    /** The application context given on activation (null before it). */
    public static Context context() {
        return context;
    }
}
