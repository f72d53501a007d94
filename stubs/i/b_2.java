// Stand-in for the measurement SDK's device state watcher.
package i;

import android.content.Context;
import android.os.PowerManager;

public final class b_2 {
    public static final b_2 f = new b_2();
    /** Watching, and whether the device was interactive when watching began. */
    public boolean c;
    public boolean d;
    public Context e;

    public void a(Context context) {
        e = context;
        c = true;
        d = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }
}
