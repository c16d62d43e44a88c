/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text "null".
 */
package cj.mobile.core;

import android.util.Log;

public final class LogUtil {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
