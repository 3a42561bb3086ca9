/*
 * Common fields of every event sent to the server: orientation, battery level and activity ID,
 * which Gson writes under their annotated names, plus a tick stamped when the object is built.
 */
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

import pro.userx.util.TimeUtils;

@SuppressWarnings("unused")
public class BaseEventRequest {

    @SerializedName("screenOrientation")
    private ScreenOrientation screenOrientation;

    @SerializedName("batteryLevel")
    private float batteryLevel;

    @SerializedName("activityId")
    private String activityId;

    /**
     * Elapsed realtime when the request was built; subclasses that are handed a tick overwrite it.
     */
    @SerializedName("tick")
    protected long tick;


    public BaseEventRequest(ScreenOrientation screenOrientation, float batteryLevel, String activityId) {
        this.screenOrientation = screenOrientation;
        this.batteryLevel = batteryLevel;
        this.activityId = activityId;
        this.tick = TimeUtils.getElapsedRealtime();
    }

}
