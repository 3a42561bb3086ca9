/*
 * Static helpers that report device and app facts: screen size and orientation, app version, a
 * root check, Wi-Fi state, the Android ID, a random UUID and a SHA-1 hex digest. The current
 * activity is found by reading the framework's ActivityThread through reflection, and
 * getCurrentActivity simply delegates to that lookup. The root check runs its probes in order and
 * stops at the first hit, using canExecute to run shell commands. Several lookups fall back to a
 * default rather than throw: app version to "1.0", orientation to portrait, the activity lookup to
 * null.
 */
package pro.userx.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Formatter;
import java.util.Map;
import java.util.UUID;

import pro.userx.server.model.request.ScreenOrientation;

public class DeviceInfo {


    /**
     * Uses the system Resources, so it needs no Context and reports the display metrics in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Random version 4 UUID in its 36-character hyphenated string form.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Reads versionName from this package's own PackageInfo; if the lookup fails, it logs the
     * error and returns "1.0".
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("getAppVersion", e);
            return "1.0";
        }
    }

    /**
     * True on the first positive check: build tags containing "test-keys", then a Superuser.apk
     * file, then any "which su" command that finds su.
     */
    public static boolean isRooted() {

        // get from build info
        String tags = android.os.Build.TAGS;
        // The "test-keys" build tag means the system image was signed with test keys instead of
        // release keys.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        // check if /system/app/Superuser.apk is present
        try {
            File file = new File("/system/app/Superuser.apk");
            // Exceptions from the file check, such as a SecurityException, are swallowed so the
            // command probes still run.
            if (file.exists()) {
                return true;
            }
        } catch (Exception ex) {
        }

        // try executing commands
        if (canExecute("/system/xbin/which su") || canExecute("/system/bin/which su") || canExecute("which su")) {
            // Any one of the three which paths exiting with 0 counts as rooted.
            return true;
        }

        return false;
    }

    public static boolean isWifiConnected(Context context) {
        // getActiveNetworkInfo returns null when there is no active network, which gives false;
        // only the active network's type is checked.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // there is an active network
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                return true;
            }
        }
        return false;
    }

    public static Activity getCurrentActivity() {
        return findResumedActivity();
    }

    public static ScreenOrientation getOrientation(final Context context) {
        // A null context yields portrait, and any value other than ORIENTATION_PORTRAIT, including
        // ORIENTATION_UNDEFINED, maps to landscape.
        if (context == null) {
            return ScreenOrientation.PORTRAIT;
        }
        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return ScreenOrientation.PORTRAIT;
        }

        return ScreenOrientation.LANDSCAPE;
    }

    public static View getContentView(Activity activity) {
        // Returns the first child of the window's content frame, which is the view passed to
        // setContentView; getChildAt gives null if no content view was set.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Hashes the whole array and returns 40 lowercase hex characters; any failure, such as a null
     * array, is rethrown unchecked through sneakyThrow.
     */
    public static String hashSha1(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(bytes, 0, bytes.length);
            return toHex(md.digest());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Each byte becomes two zero-padded hex digits; %x treats a negative byte as unsigned, so -16
     * (0xF0) prints "f0", not a signed value.
     */
    private static String toHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }
        return formatter.toString();
    }

    /**
     * The generic cast lets a checked Throwable escape without being declared; callers write
     * "throw sneakyThrow(t)" so the compiler sees the path end, though the cast-and-throw here
     * always throws first.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    // Looks up the first non-paused activity record of the current ActivityThread via reflection
    public static Activity findResumedActivity() {
        try {
            // Reads hidden framework members (ActivityThread.mActivities and each record's paused
            // and activity fields); any exception or error along the way is swallowed and null
            // returned.
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            Map activities = (Map) activitiesField.get(activityThread);
            if (activities == null)
                return null;

            // If several records are unpaused, the map's iteration order decides which activity is
            // returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * True when the command exits with 0; a missing binary throws and gives false.
     */
    private static boolean canExecute(String command) {
        boolean returnValue = false;
        Process process = null;
        // Try executing commands
        try {
            // exec splits the string on whitespace, so "which su" runs which with the argument su;
            // waitFor blocks until it exits.
            process = Runtime.getRuntime().exec(command);
            returnValue = process.waitFor() == 0;
        } catch (Exception e) {
            returnValue = false;
        } finally {
            if (process != null) {
                // destroy runs after a normal exit too, so the process and its streams are
                // released on every path.
                process.destroy();
            }
        }

        return returnValue;
    }

}
