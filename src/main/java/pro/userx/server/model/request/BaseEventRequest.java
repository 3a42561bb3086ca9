package pro.userx.server.model.request;

import com.a.a.a.c;

import pro.userx.util.TimeUtils;

@SuppressWarnings("unused")
public class BaseEventRequest {

    @c(a = "screenOrientation")
    private ScreenOrientation screenOrientation;

    @c(a = "batteryLevel")
    private float batteryLevel;

    @c(a = "activityId")
    private String activityId;

    /**
     * Elapsed realtime when the request was built; subclasses that are handed a tick overwrite it.
     */
    @c(a = "tick")
    protected long tick;


    public BaseEventRequest(ScreenOrientation screenOrientation, float batteryLevel, String activityId) {
        this.screenOrientation = screenOrientation;
        this.batteryLevel = batteryLevel;
        this.activityId = activityId;
        this.tick = TimeUtils.getElapsedRealtime();
    }

}
