package pro.userx.util;

public class Settings2 {

    private static volatile boolean recordingEnabled = true;
    private static volatile boolean onDemandRecording;

    public static boolean isRecordingEnabled() {
        return recordingEnabled;
    }

    public static void setRecordingEnabled(boolean recordingEnabled) {
        Settings2.recordingEnabled = recordingEnabled;
    }

    public static boolean isOnDemandRecording() {
        return onDemandRecording;
    }

    public static void setOnDemandRecording(boolean onDemandRecording) {
        Settings2.onDemandRecording = onDemandRecording;
    }
}
