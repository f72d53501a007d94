// Stand-in for the measurement SDK's device volume monitor.
package i;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public final class g_2 {
    private static final g_2 instance = new g_2();
    /** Music volume of the device, 0 to 1. */
    public float a;
    public g.c_2 d;

    public static g_2 a() {
        return instance;
    }

    /** Reads the volume and follows its changes in the system settings. */
    public void b(Context context) {
        d = new g.c_2(context, new Handler(Looper.getMainLooper()), this);
        a = d.a();
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, d);
    }
}
