package pro.userx.server.model.request;

import com.a.a.a.c;

@SuppressWarnings("unused")
public class SwipeRequest extends BaseEventRequest {

    @c(a = "startPointX")
    public float startPointX;

    @c(a = "startPointY")
    public float startPointY;

    @c(a = "endPointX")
    public float endPointX;

    @c(a = "endPointY")
    public float endPointY;

    @c(a = "tickStart")
    private long tickStart;

    /**
     * tickStart and tickStop bound the gesture and are serialized alongside the inherited tick.
     */
    @c(a = "tickStop")
    private long tickStop;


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
