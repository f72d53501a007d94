// Stand-in for the measurement SDK's error log.
package c;

import android.util.Log;

public final class b_2 {
    public static void a(String message, Exception e) {
        Log.e("OMIDLIB", message, e);
    }
}
