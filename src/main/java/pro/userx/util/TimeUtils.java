/*
 * Clock helpers: TrueTime's network-synced time once it is initialized, otherwise the device
 * clock; getTrueTimeMillis returns null instead of falling back.
 */
package pro.userx.util;

import android.os.SystemClock;

import com.instacart.library.truetime.TrueTime;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static long getTrustedTimeMillis() {
        if (TrueTime.isInitialized())
            return TrueTime.now().getTime();
        return getSystemTimeMillis();
    }

    public static Long getTrueTimeMillis() {
        if (TrueTime.isInitialized())
            return TrueTime.now().getTime();
        return null;
    }

    public static long getSystemTimeMillis() {
        return System.currentTimeMillis();
    }

    //elapsed time since the device booted
    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static String getFormattedTimestamp() {
        // Uses the default locale and time zone and builds a new formatter on each call, so
        // callers share no formatter state.
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss z").format(new Date());
    }
}
