package pro.userx;

import android.content.Context;

import java.io.File;

public class Sdk {

    private static String rootPath;

    /**
     * Called by the app in onCreate; keeps the SDK's files under the app's private files dir.
     */
    public static void init(Context context) {
        rootPath = new File(context.getFilesDir(), "userx").getAbsolutePath();
    }

    public static String getRootPath() {
        return rootPath;
    }

    /**
     * Before init, rootPath is null and this yields "null/data", so init must run first.
     */
    public static String getDataPath() {
        return rootPath + "/data";
    }

    public static String getScreenshotsPath() {
        return rootPath + "/screenshots";
    }
}
