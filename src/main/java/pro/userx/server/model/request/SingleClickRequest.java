package pro.userx.server.model.request;

import com.a.a.a.c;

@SuppressWarnings("unused")
public class SingleClickRequest extends BaseEventRequest {

    @c(a = "pointX")
    public float pointX;

    @c(a = "pointY")
    public float pointY;

    @c(a = "screenShotUniqueId")
    public String screenShotUniqueId;

    @c(a = "viewClassName")
    public String viewClassName;

    @c(a = "viewTitle")
    public String viewTitle;


    public SingleClickRequest(ScreenOrientation screenOrientation, float batteryLevel, String activityId,
                              float pointX, float pointY,
                              String screenShotUniqueId, long tick,
                              String viewClassName, String viewTitle) {
        super(screenOrientation, batteryLevel, activityId);
        this.pointX = pointX;
        this.pointY = pointY;
        this.screenShotUniqueId = screenShotUniqueId;
        // The tick is passed in rather than read here, so it can match when the click happened
        // instead of when the request was built.
        this.tick = tick;
        this.viewClassName = viewClassName;
        this.viewTitle = viewTitle;
    }

}
