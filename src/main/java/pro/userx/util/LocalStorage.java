/*
 * File-backed store for recorded events and JPEG screenshots. Each event type lives in one text
 * file under Sdk.getDataPath(), named type prefix plus caller id plus ".txt", with one Gson JSON
 * document per line: addData appends a line, putData replaces the file with one line, saveData
 * rewrites it from ready-made strings, readData returns every line and removeData deletes it.
 * Screenshots are written to Sdk.getScreenshotsPath() as name.jpg and carry the SHA-1 of their
 * JPEG bytes. findFiles collects the activity or crash files older than the current one for an id,
 * sorted oldest first. Write failures are logged rather than thrown.
 */
package pro.userx.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import pro.userx.Sdk;
import pro.userx.server.model.request.ActivityRequest;
import pro.userx.server.model.request.BaseEventRequest;
import pro.userx.server.model.request.ScreenNameRequest;
import pro.userx.server.model.request.SingleCrashRequest;
import pro.userx.server.model.request.SwipeRequest;

public class LocalStorage {

    /**
     * Total bytes of all files under Sdk.getRootPath(), walked recursively; -1 if the lookup or
     * the walk throws.
     */
    public static long getCacheSize() {
        try {
            String storagePath = Sdk.getRootPath();
            File dir = new File(storagePath);
            return getFileSize(dir);
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Returns "" for a missing or empty file; the declared Object is in every case a String.
     */
    public static Object getFirstLine(File file) {
        List data = readLinesFromFile(file);
        return data.size() > 0 ? data.get(0).toString() : "";
    }

    public static List readLines(File file) {
        return readLinesFromFile(file);
    }

    public static Object getActivityData(String uniqueId) {
        // Activity files are written by putData, so the first line is that id's only JSON record.
        List data = readData("activity" + uniqueId);
        return data.size() > 0 ? data.get(0).toString() : "";
    }

    public static long getFileSize(File dir) {
        // Breadth-first walk over an explicit queue summing file lengths; a null or missing path
        // gives 0, a plain file gives its own length, and directory entries add nothing
        // themselves.
        long size = 0;
        if (dir == null || !dir.exists()) return size;
        if (!dir.isDirectory()) return dir.length();

        // Iterate all files and directories contained in "dir" (but not "dir" itself)
        List<File> tmpList = new LinkedList<>();
        tmpList.add(dir);
        while (!tmpList.isEmpty()) {
            File child = tmpList.remove(0);
            if (!child.exists()) continue;// in case the file or directory does not exist

            File[] files = child.listFiles();   //- Caution: returns null if child is a file
            // listFiles also returns null on an I/O error or an unreadable directory, which is
            // then skipped.
            if (files == null || files.length == 0) continue; // no children

            for (File file : files) {
                if (file.isDirectory())
                    tmpList.add(file);
                else
                    size += file.length();
            }
        }
        return size;
    }

    //DATA savers
    public static boolean addImage(String uniqueId, BaseEventRequest eventRequest) {
        String type = "image";
        // Appends, so repeated calls for the same id accumulate lines; this is the only saver that
        // hands back addData's success flag.
        return addData(type + uniqueId, eventRequest);
    }

    public static void saveImages(String uniqueId, List eventRequest) {
        String type = "image";
        // Overwrites the image file with the given lines as they are, without Gson; elements are
        // cast to String while writing, so they must already be serialized.
        saveData(type + uniqueId, eventRequest);
    }

    public static void saveClick(String uniqueId, BaseEventRequest eventRequest) {
        String type = "click";
        addData(type + uniqueId, eventRequest);
    }

    public static void saveSwipe(String uniqueId, SwipeRequest eventRequest) {
        String type = "swipe";
        addData(type + uniqueId, eventRequest);
    }

    public static void saveCrash(String uniqueId, SingleCrashRequest eventRequest) {
        String type = "crash";
        // Crash and activity files go through putData, so each keeps only the latest record for
        // its id.
        putData(type + uniqueId, eventRequest);
    }

    public static void saveActivity(String uniqueId, Object eventRequest) {
        String type = "activity";
        putData(type + uniqueId, eventRequest);
    }


    public static void saveClientParams(String uniqueId, BaseEventRequest eventRequest) {
        String type = "client_params";
        addData(type + uniqueId, eventRequest);
    }

    public static void saveScreenName(String uniqueId, ScreenNameRequest eventRequest) {
        String type = "screen_name";
        addData(type + uniqueId, eventRequest);
    }

    public static List getImages(String uniqueId) {
        String type = "image";
        return readData(type + uniqueId);
    }

    public static List getClicks(String uniqueId) {
        String type = "click";
        return readData(type + uniqueId);
    }

    public static List getSwipes(String uniqueId) {
        String type = "swipe";
        return readData(type + uniqueId);
    }

    public static List getScreenNames(String uniqueId) {
        String type = "screen_name";
        return readData(type + uniqueId);
    }

    public static List getClientParams(String uniqueId) {
        String type = "client_params";
        return readData(type + uniqueId);
    }


    ////////////////////////////////////////////////////////

    private static boolean addData(String type, Object eventRequest) {
        String storagePath = Sdk.getDataPath();
        Gson gson = new Gson();

        File storageDir = new File(storagePath);
        // Creates the data directory on demand; mkdirs' result is ignored, so a failure shows up
        // as the FileWriter exception below.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File file = new File(storagePath, type + ".txt");
        boolean isSuccessful;
        // Append mode plus a trailing newline keeps one JSON document per line for
        // readLinesFromFile to split; JSON escapes newlines inside strings, so a record never
        // spans two lines.
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(gson.toJson(eventRequest));
            out.write("\n");
            out.flush();
            isSuccessful = true;
        } catch (Exception e) {
            Logger.error("addData", e);
            isSuccessful = false;
        }
        return isSuccessful;
    }

    private static void putData(String type, Object eventRequest) {
        String storagePath = Sdk.getDataPath();
        Gson gson = new Gson();

        File storageDir = new File(storagePath);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File file = new File(storagePath, type + ".txt");

        // false truncates, so the file ends up holding exactly this one record.
        try (FileWriter out = new FileWriter(file, false)) {
            out.write(gson.toJson(eventRequest));
            out.write("\n");
            out.flush();
        } catch (Exception e) {
            Logger.error("putData", e);
        }
    }

    private static void saveData(String type, List<String> eventRequest) {
        String storagePath = Sdk.getDataPath();

        File storageDir = new File(storagePath);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File file = new File(storagePath, type + ".txt");

        // This constructor truncates, so the list replaces earlier contents; an empty list leaves
        // an empty file.
        try (FileWriter out = new FileWriter(file)) {
            for (String line : eventRequest) {
                out.write(line);
                out.write("\n");
            }
            out.flush();
        } catch (Exception e) {
            Logger.error("saveData", e);
        }
    }

    private static List readData(String type) {
        String storagePath = Sdk.getDataPath();

        File file = new File(storagePath, type + ".txt");
        // No existence check is needed here: readLinesFromFile returns an empty list for a missing
        // file.
        return readLinesFromFile(file);
    }

    private static List readLinesFromFile(File file) {
        // Lines come back in file order without terminators; if reading fails midway, the lines
        // read so far are still returned because the finally block returns the list after the
        // error is logged.
        List response = new LinkedList<>();
        try {
            if (file.exists()) {
                FileReader fr = new FileReader(file);
                try (BufferedReader br = new BufferedReader(fr)) {
                    String line;
                    while ((line = br.readLine()) != null) {
                        response.add(line);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("readData", e);
        } finally {
            return response;
        }
    }

    public static void deleteFile(File file) {
        file.delete();
    }

    private static void removeData(String type) {
        String storagePath = Sdk.getDataPath();
        File file = new File(storagePath, type + ".txt");
        // Logs the type with delete's result; false means no file was there or it could not be
        // removed.
        Logger.info(">>>>", type + ";" + file.delete());
    }

    //Clear file functions
    public static void clearClientParams(String uniqueId) {
        String type = "client_params";
        removeData(type + uniqueId);
    }

    public static void clearClicks(String uniqueId) {
        String type = "click";
        removeData(type + uniqueId);
    }

    public static void clearSwipes(String uniqueId) {
        String type = "swipe";
        removeData(type + uniqueId);
    }

    public static void clearScreenNames(String uniqueId) {
        String type = "screen_name";
        removeData(type + uniqueId);
    }

    public static void clearImages(String uniqueId) {
        String type = "image";
        removeData(type + uniqueId);
    }

    public static void clearActivities(String uniqueId) {
        String type = "activity";
        removeData(type + uniqueId);
    }

    ////////////////////////////////////////////////////////

    //SCREENSHOTS

    public static class Screenshot {
        /**
         * name is the file's base name without ".jpg", size is the bytes written or -1 when an
         * existing file was left in place, and hash is the SHA-1 hex of the JPEG bytes.
         */
        private String name;
        private long size;
        private String hash;

        public Screenshot(String name, long size, String hash) {
            this.name = name;
            this.size = size;
            this.hash = hash;
        }

        public String getName() {
            return name;
        }

        public long getSize() {
            return size;
        }

        public String getHash() {
            return hash;
        }
    }

    /**
     * Compresses to JPEG at quality 30 in memory, hashes those bytes and writes them to a file
     * only if that name is not taken yet. A null bitmap or any other Throwable makes it return
     * null.
     */
    public static Screenshot saveScreenshot(Bitmap bitmapimage, boolean fullScreen, String uuid, String oldHash) {
        String screenshotsPath = Sdk.getScreenshotsPath();
        Screenshot screenshot = null;
        File file;
        File myDir = new File(screenshotsPath);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmapimage.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);

            byte[] byteArray = outputStream.toByteArray();
            String hash = "";

            long time1 = System.currentTimeMillis();
            hash = DeviceInfo.hashSha1(byteArray);
            long time2 = System.currentTimeMillis();
            Logger.debug("sha", (time2 - time1) + "<<" + hash);

            String UID = uuid;
            // Example: fullScreen true, oldHash equal to the new hash and uuid "a" target a.jpg;
            // if a.jpg already exists nothing is written and size is -1. With a different hash, or
            // when fullScreen is false, a fresh random UUID becomes the name.
            if (fullScreen && hash.equals(oldHash)) {
                file = new File(myDir, UID + ".jpg");
                if (!file.exists()) {
                    try (FileOutputStream fo = new FileOutputStream(file)) {
                        outputStream.writeTo(fo);
                        fo.flush();
                    }
                    screenshot = new Screenshot(UID, file.length(), hash);
                } else {
                    screenshot = new Screenshot(UID, -1, hash);
                }
            } else {
                UID = UUID.randomUUID().toString();
                file = new File(myDir, UID + ".jpg");
                if (!file.exists()) {
                    try (FileOutputStream fo = new FileOutputStream(file)) {
                        outputStream.writeTo(fo);
                        fo.flush();
                    }
                    screenshot = new Screenshot(UID, file.length(), hash);
                } else {
                    screenshot = new Screenshot(UID, -1, hash);
                }
            }

            // A ByteArrayOutputStream holds no system resource, so flush and close here do not
            // affect the result.
            outputStream.flush();
            outputStream.close();
            Logger.debug(">>>>file.length(", file.length() + "<");
        } catch (Throwable e) {
            screenshot = null;
            Logger.error("saveScreenshot", e);
        } finally {
            return screenshot;
        }
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and returns Base64 with the DEFAULT flags,
     * which insert line breaks; a missing or unreadable file gives "".
     */
    public static String encodeFileBase64(String url) {
        String encodedfile = "";
        try (InputStream inputStream = new FileInputStream(url)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }

            encodedfile = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {

        }
        return encodedfile;
    }

    public static void deleteScreenshot(String filenameString) {
        String path = Sdk.getScreenshotsPath();
        // Takes the name without ".jpg", matching Screenshot.getName().
        File file = new File(path, filenameString + ".jpg");
        Logger.info(">>>>", filenameString + ";" + file.delete());
    }

    ///////////////////////// EVENT WRITE / READ METHODS /////////////////////////////

    public static void recordActivity(ActivityRequest activityRequest) {
        // Needs a non-null request with a non-empty unique id; resetEndTimes runs before the
        // record overwrites its activity file.
        if (activityRequest != null && !TextUtils.isEmpty(activityRequest.getUniqueId())) {
            activityRequest.resetEndTimes();
            LocalStorage.saveActivity(activityRequest.getUniqueId(), activityRequest);
        } else {
            Logger.info("You must initialize UserX ");
        }
    }

    //Get all Activity files from the data folder
    public static List<File> getActivityFiles(String activityUniqId) {
        // With an id, this yields the activity files modified strictly before that id's current
        // file, so the current file itself is left out.
        return findFiles(new File(Sdk.getDataPath()), false, "activity", activityUniqId);
    }

    //Get all Crash files from the data folder
    public static List<File> getCrashFiles(String crashUniqueId) {
        return findFiles(new File(Sdk.getDataPath()), false, "crash", crashUniqueId);
    }

    /**
     * A null or missing path gives an empty list and a plain file comes back alone, unfiltered. In
     * a directory, entries must start with prefix and, when suffix is non-null and the reference
     * file exists, be modified strictly earlier than it. Matching subdirectories are included and,
     * only if recursive, searched as well. The result is sorted by lastModified, oldest first.
     */
    public static List<File> findFiles(File path, final boolean recursive, final String prefix, final String suffix) {
        if (path == null || !path.exists()) {
            return Collections.emptyList();
        } else if (!path.isDirectory()) {
            return Arrays.asList(path);
        } else {
            // Recursively search the directory for files that match the name.

            List<File> foundFiles = null;
            List<File> directories = new LinkedList();
            directories.add(path);

            // The reference file is resolved in the data path even when path points somewhere
            // else.
            final File excludedFile = new File(Sdk.getDataPath() + "/" + prefix + suffix + ".txt");
            Logger.debug(">>excludedFile", excludedFile.getName() + " " + excludedFile.lastModified());
            FilenameFilter filter = new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Example: suffix "B", activityB.txt modified at 1000 and activityA.txt at
                    // 900: activityA.txt passes (900 < 1000) and activityB.txt does not. If
                    // activityB.txt is absent, its lastModified is 0 and every file starting with
                    // the prefix passes.
                    return name.startsWith(prefix) &&
                            (suffix == null || excludedFile.lastModified() == 0 || new File(dir, name).lastModified() < excludedFile.lastModified());
                }
            };

            // Search each directory to be traversed.
            foundFiles = new ArrayList<>();
            while (!directories.isEmpty()) {
                // Removing from the head of the queue gives a breadth-first order, which the final
                // sort replaces anyway.
                File directory = directories.remove(0);
                if (!directory.exists()) {
                    continue;
                }

                File[] list = directory.listFiles(filter);
                if (list == null || list.length == 0) {
                    continue;
                }

                // Append the enumerated files to the found files found so far.
                for (File foundFile : list) {
                    foundFiles.add(foundFile);

                    if (foundFile.isDirectory() && recursive) {
                        directories.add(foundFile);
                    }
                }
            }

            // Collections.sort is stable, so files with equal timestamps keep the order in which
            // they were found.
            Collections.sort(foundFiles, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return Long.compare(o1.lastModified(), o2.lastModified());
                }
            });

            return foundFiles;
        }
    }

}
