// Stand-in for the ad SDK's debug logger.
package com.bytedance.sdk.component.utils;

import android.util.Log;

public final class Logger {
    public static void d(String message) {
        Log.d("Logger", message);
    }
}
