/*
 * Robolectric tests for LocalStorage's file cache under the SDK root: per-activity event files
 * that gain one JSON line per save and can be read back and cleared, activity and crash files that
 * keep one latest line, pending files listed by age, cache size totals, and screenshots that keep
 * their name when the frame is unchanged. setUp calls Sdk.init so every path resolves under the
 * test app's files directory.
 */
package pro.userx.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import pro.userx.Sdk;
import pro.userx.server.model.request.ActivityRequest;
import pro.userx.server.model.request.ClientParamsRequest;
import pro.userx.server.model.request.ScreenNameRequest;
import pro.userx.server.model.request.ScreenOrientation;
import pro.userx.server.model.request.SingleClickRequest;
import pro.userx.server.model.request.SingleCrashRequest;
import pro.userx.server.model.request.SingleImageRequest;
import pro.userx.server.model.request.SwipeRequest;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // LocalStorage builds its paths from Sdk's static root, so the root must be set before any
        // call.
        Sdk.init(activity);
    }

    /**
     * Builds clicks that differ only in x, so saved lines can be told apart by pointX.
     */
    private static SingleClickRequest click(float x) {
        return new SingleClickRequest(ScreenOrientation.PORTRAIT, 0.5f, "a1", x, 20f, "shot", 7L, "Button", "OK");
    }

    @Test
    public void savedClickIsReadBackAsJsonLine() {
        LocalStorage.saveClick("a1", click(10f));

        List clicks = LocalStorage.getClicks("a1");
        assertEquals(1, clicks.size());
        assertTrue(clicks.get(0).toString().contains("\"pointX\":10.0"));
    }

    @Test
    public void eventFilesAppendInOrderAndAreCleared() {
        LocalStorage.saveClick("a1", click(1f));
        LocalStorage.saveClick("a1", click(2f));
        LocalStorage.saveSwipe("a1", new SwipeRequest(ScreenOrientation.LANDSCAPE, 1f, "a1", 0f, 0f, 5f, 5f, 3L, 9L));
        LocalStorage.saveScreenName("a1", new ScreenNameRequest("a1", Activity.class));
        LocalStorage.saveClientParams("a1", new ClientParamsRequest(ScreenOrientation.PORTRAIT, 1f, "a1", "plan", "pro"));
        assertTrue(LocalStorage.addImage("a1", new SingleImageRequest(ScreenOrientation.PORTRAIT, 1f, "a1", "img", 4L, 100L)));

        // Lines come back in write order: the first saved click is the first entry.
        List clicks = LocalStorage.getClicks("a1");
        assertTrue(clicks.get(0).toString().contains("\"pointX\":1.0"));
        assertTrue(clicks.get(1).toString().contains("\"pointX\":2.0"));
        assertTrue(LocalStorage.getSwipes("a1").get(0).toString().contains("\"tickStop\":9"));
        assertTrue(LocalStorage.getScreenNames("a1").get(0).toString().contains("\"className\":\"android.app.Activity\""));
        assertTrue(LocalStorage.getClientParams("a1").get(0).toString().contains("\"key\":\"plan\""));
        assertTrue(LocalStorage.getImages("a1").get(0).toString().contains("\"uniqueId\":\"img\""));

        // saveImages replaces the image file with the given raw lines, which read back unchanged
        // and without the earlier image.
        LocalStorage.saveImages("a1", Arrays.asList("raw1", "raw2"));
        assertEquals(Arrays.asList("raw1", "raw2"), LocalStorage.getImages("a1"));

        // After each clear, the matching getter returns an empty list rather than failing.
        LocalStorage.clearClicks("a1");
        LocalStorage.clearSwipes("a1");
        LocalStorage.clearScreenNames("a1");
        LocalStorage.clearClientParams("a1");
        LocalStorage.clearImages("a1");
        assertTrue(LocalStorage.getClicks("a1").isEmpty());
        assertTrue(LocalStorage.getSwipes("a1").isEmpty());
        assertTrue(LocalStorage.getScreenNames("a1").isEmpty());
        assertTrue(LocalStorage.getClientParams("a1").isEmpty());
        assertTrue(LocalStorage.getImages("a1").isEmpty());
    }

    @Test
    public void recordActivityKeepsOneLinePerActivity() {
        ActivityRequest request = ActivityRequest.createDefault();
        LocalStorage.recordActivity(request);
        String first = LocalStorage.getActivityData(request.getUniqueId()).toString();
        // Waits a second so the second record's data differs from the first; the file must still
        // hold one line, so recording again replaces the line instead of appending.
        SystemClock.sleep(1000);
        LocalStorage.recordActivity(request);

        // Activity files are named activity plus the unique ID with .txt, in the data directory.
        File file = new File(Sdk.getDataPath(), "activity" + request.getUniqueId() + ".txt");
        assertEquals(1, LocalStorage.readLines(file).size());
        String second = LocalStorage.getActivityData(request.getUniqueId()).toString();
        assertTrue(second.contains("\"uniqueId\":\"" + request.getUniqueId() + "\""));
        assertNotEquals(first, second);

        // An activity with an empty unique ID writes nothing, so no bare activity.txt appears.
        LocalStorage.recordActivity(new ActivityRequest("", null, null, null));
        assertFalse(new File(Sdk.getDataPath(), "activity.txt").exists());

        LocalStorage.clearActivities(request.getUniqueId());
        assertFalse(file.exists());
    }

    @Test
    public void saveCrashKeepsLatestAndIsListed() {
        // Saving twice under the same crash ID keeps only the newer log in crashc1.txt.
        LocalStorage.saveCrash("c1", new SingleCrashRequest("first", "e1"));
        LocalStorage.saveCrash("c1", new SingleCrashRequest("second", "e1"));

        File file = new File(Sdk.getDataPath(), "crashc1.txt");
        List lines = LocalStorage.readLines(file);
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).toString().contains("\"crashLog\":\"second\""));
        assertEquals(Arrays.asList(file), LocalStorage.getCrashFiles(null));
    }

    @Test
    public void pendingFilesAreOlderOnesOldestFirst() throws Exception {
        // Files are created out of age order, so the order of the result comes from a sort and not
        // from creation order.
        File older = touch("activityB", 1_000_000L);
        File oldest = touch("activityA", 500_000L);
        touch("activityCur", 2_000_000L);
        touch("activityNewer", 3_000_000L);
        touch("crashX", 100_000L);

        // Left out are activityCur, the one named by the argument, activityNewer, modified later
        // than it, and crashX, which has another prefix; the rest come oldest first, 500000 before
        // 1000000.
        assertEquals(Arrays.asList(oldest, older), LocalStorage.getActivityFiles("Cur"));
        // A missing directory yields an empty list instead of an error.
        assertTrue(LocalStorage.findFiles(new File(Sdk.getRootPath(), "missing"), false, "activity", null).isEmpty());
    }

    @Test
    public void cacheSizeSumsDataAndScreenshots() throws Exception {
        assertEquals(0, LocalStorage.getCacheSize());
        // touch writes five bytes, line plus a newline, which is the 5 in the expected total.
        touch("click1", 1L);
        LocalStorage.saveScreenshot(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), false, null, null);

        // Encoded screenshot size depends on the encoder, so the directory is measured instead of
        // fixing a number.
        long screenshots = LocalStorage.getFileSize(new File(Sdk.getScreenshotsPath()));
        assertTrue(screenshots > 0);
        assertEquals(5 + screenshots, LocalStorage.getCacheSize());
    }

    @Test
    public void screenshotsReuseNameForSameFrame() throws Exception {
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A first save without a hash writes the file and reports a positive size, even though a
        // name is passed.
        LocalStorage.Screenshot first = LocalStorage.saveScreenshot(frame, true, "ignored", null);
        assertTrue(first.getSize() > 0);

        // The same frame with its previous name and hash skips the write: the name is kept and the
        // size is -1.
        LocalStorage.Screenshot again = LocalStorage.saveScreenshot(frame, true, first.getName(), first.getHash());
        assertEquals(first.getName(), again.getName());
        assertEquals(-1, again.getSize());

        // A bitmap of a different size no longer matches the hash, so a new name and hash come
        // back.
        LocalStorage.Screenshot changed = LocalStorage.saveScreenshot(Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888),
                true, first.getName(), first.getHash());
        assertNotEquals(first.getName(), changed.getName());
        assertNotEquals(first.getHash(), changed.getHash());

        File file = new File(Sdk.getScreenshotsPath(), first.getName() + ".jpg");
        // Decoding encodeFileBase64's output must give back the file's exact bytes.
        assertArrayEquals(Files.readAllBytes(file.toPath()),
                Base64.decode(LocalStorage.encodeFileBase64(file.getPath()), Base64.DEFAULT));
        LocalStorage.deleteScreenshot(first.getName());
        assertFalse(file.exists());
    }

    /**
     * Writes a five-byte file in the data directory and sets its modified time in milliseconds,
     * for tests that depend on file age or size.
     */
    private static File touch(String name, long modified) throws Exception {
        File dir = new File(Sdk.getDataPath());
        // Nothing may have created the data directory yet, so it is made first.
        dir.mkdirs();
        File file = new File(dir, name + ".txt");
        try (FileWriter out = new FileWriter(file)) {
            out.write("line\n");
        }
        file.setLastModified(modified);
        return file;
    }
}
