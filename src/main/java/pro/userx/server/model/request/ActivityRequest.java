/*
 * Holds one activity's record for the upload payload: a unique id, event counts, and start and end
 * time snapshots, serialized by Gson under the given JSON names. createDefault builds a fresh
 * record, stats can be swapped in later, and resetEndTimes re-stamps the end snapshot with the
 * current clocks.
 */
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

import pro.userx.util.DeviceInfo;

@SuppressWarnings("unused")
public class ActivityRequest {

    @SerializedName("uniqueId")
    private String uniqueId;

    @SerializedName("stats")
    private ActivityStats stats;

    @SerializedName("startTimes")
    private Times startTimes;

    @SerializedName("endTimes")
    private Times endTimes;

    @SerializedName("manualScreenRecording")
    private boolean manualScreenRecording;


    /**
     * Private no-argument constructor that Gson can use when building an instance from JSON.
     */
    private ActivityRequest() {
    }


    public ActivityRequest(String activityId, ActivityStats stats, Times startTimes, Times endTimes) {
        this.uniqueId = activityId;
        this.stats = stats;
        this.startTimes = startTimes;
        this.endTimes = endTimes;
    }


    /**
     * Gets a new id from DeviceInfo, zeroed counts, and start and end snapshots both taken now.
     */
    public static ActivityRequest createDefault() {
        return new ActivityRequest(DeviceInfo.generateUuid(), new ActivityStats(), new Times(), new Times());
    }


    public void setStats(ActivityStats stats) {
        this.stats = stats;
    }


    public void setManualScreenRecording(boolean manualScreenRecording) {
        this.manualScreenRecording = manualScreenRecording;
    }


    public String getUniqueId() {
        return uniqueId;
    }


    public void resetEndTimes() {
        endTimes = new Times();
    }


    public Times getStartTimes() {
        return startTimes;
    }

}
