/*
 * Describes one swipe as an event: the base class takes orientation, battery and activity id, and
 * this class adds start and end coordinates plus the ticks when the gesture began and stopped.
 */
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SwipeRequest extends BaseEventRequest {

    @SerializedName("startPointX")
    public float startPointX;

    @SerializedName("startPointY")
    public float startPointY;

    @SerializedName("endPointX")
    public float endPointX;

    @SerializedName("endPointY")
    public float endPointY;

    @SerializedName("tickStart")
    private long tickStart;

    @SerializedName("tickStop")
    private long tickStop;


    /**
     * Both ticks come from the caller and are stored as given, with no check that tickStart
     * precedes tickStop.
     */
    public SwipeRequest(ScreenOrientation screenOrientation, float batteryLevel, String activityId,
                        float startPointX, float startPointY,
                        float endPointX, float endPointY,
                        long tickStart, long tickStop) {
        super(screenOrientation, batteryLevel, activityId);
        this.startPointX = startPointX;
        this.startPointY = startPointY;
        this.endPointX = endPointX;
        this.endPointY = endPointY;
        this.tickStart = tickStart;
        this.tickStop = tickStop;
    }

}
