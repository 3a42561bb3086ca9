/*
 * Process-wide recording switches kept in volatile statics, so a write on one thread is seen by
 * readers on others; recording starts enabled and on-demand recording starts off.
 */
package pro.userx.util;

public class RecordingSettings {

    private static volatile boolean recordingEnabled = true;
    private static volatile boolean onDemandRecording;

    public static boolean isRecordingEnabled() {
        return recordingEnabled;
    }

    public static void setRecordingEnabled(boolean recordingEnabled) {
        RecordingSettings.recordingEnabled = recordingEnabled;
    }

    public static boolean isOnDemandRecording() {
        return onDemandRecording;
    }

    public static void setOnDemandRecording(boolean onDemandRecording) {
        RecordingSettings.onDemandRecording = onDemandRecording;
    }
}
