/*
 * Thin static wrappers over android.util.Log; info without a tag uses the fixed UserX tag, and
 * error logs the throwable's string form along with its stack trace.
 */
package pro.userx.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "UserX";

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
