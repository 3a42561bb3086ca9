/*
 * Takes screenshots through ScreenshotTaker, gated by the recording settings and a free-heap
 * check, and times each capture. captureScreenSafely first applies isCaptureAllowed, then requires
 * more than 10 MB of heap headroom, then captures and sets captureTooSlow when that capture took
 * over 100 ms.
 */
package pro.userx.util;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicBoolean;

import pro.userx.server.model.response.VideoQuality;

public class ScreenCapture {

    public static Bitmap captureScreen(Activity activity) {
        // Fixed arguments: not full, not original, HIGH quality and no output file.
        return ScreenshotTaker.takeScreenshot(activity, false, false, VideoQuality.HIGH, false);
    }

    public static Bitmap captureScreenSafely(Activity activity, boolean full, boolean original, VideoQuality videoQuality, AtomicBoolean captureTooSlow, AtomicBoolean captureRequestedValue, boolean writeOutputFile) {
        Logger.debug(">>>>>>>>>>>>>>>memory", "" + getAvailableMemoryMb());
        if (!isCaptureAllowed(captureRequestedValue))
            return null;
        if (getAvailableMemoryMb() > 10) {
            return captureScreen(activity, full, original, videoQuality, captureTooSlow, writeOutputFile);
        }
        return null;

    }

    /**
     * Heap headroom in whole megabytes: max heap minus used heap, each truncated by integer
     * division. Example: max 256 MB and used 200.5 MB give 256 - 200 = 56.
     */
    public static double getAvailableMemoryMb() {
        final Runtime runtime = Runtime.getRuntime();
        final long usedMem = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
        final long maxHeap = runtime.maxMemory() / 1048576L;
        final long availHeap = maxHeap - usedMem;
        return availHeap;
    }

    private static Bitmap captureScreen(Activity activity, boolean full, boolean original, VideoQuality videoQuality, AtomicBoolean captureTooSlow, boolean writeOutputFile) {
        long time1 = System.currentTimeMillis();
        Bitmap bitmap = ScreenshotTaker.takeScreenshot(activity, full, original, videoQuality, writeOutputFile);
        long time2 = System.currentTimeMillis();
        long processingTime = time2 - time1;
        // The flag is overwritten on every capture, so it reflects only the latest timing, and
        // exactly 100 ms still counts as fast.
        if (processingTime > 100) {
            captureTooSlow.set(true);
        } else {
            captureTooSlow.set(false);
        }
        Logger.debug("time2 - time1>>>>processingTime", " " + processingTime);

        return bitmap;
    }

    private static boolean isCaptureAllowed(AtomicBoolean captureRequestedValue) {
        // True when recording is on and no request flag is given, when recording is on and
        // on-demand mode is off, or when on-demand mode is on and the given flag is set, whatever
        // isRecordingEnabled says.
        return (RecordingSettings.isRecordingEnabled() && captureRequestedValue == null) ||
                (RecordingSettings.isRecordingEnabled() && !RecordingSettings.isOnDemandRecording()) ||
                (RecordingSettings.isOnDemandRecording() && captureRequestedValue != null && captureRequestedValue.get());
    }
}
