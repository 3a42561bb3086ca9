/*
 * Describes one tap as an event: the shared orientation, battery and activity data go to the
 * superclass, and this class adds the tap coordinates, a screenshot id and the tapped view's class
 * and title.
 */
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SingleClickRequest extends BaseEventRequest {

    @SerializedName("pointX")
    public float pointX;

    @SerializedName("pointY")
    public float pointY;

    @SerializedName("screenShotUniqueId")
    public String screenShotUniqueId;

    @SerializedName("viewClassName")
    public String viewClassName;

    @SerializedName("viewTitle")
    public String viewTitle;


    public SingleClickRequest(ScreenOrientation screenOrientation, float batteryLevel, String activityId,
                              float pointX, float pointY,
                              String screenShotUniqueId, long tick,
                              String viewClassName, String viewTitle) {
        super(screenOrientation, batteryLevel, activityId);
        this.pointX = pointX;
        this.pointY = pointY;
        this.screenShotUniqueId = screenShotUniqueId;
        // tick is inherited rather than declared here, and is set from the caller's value instead
        // of being read from a clock.
        this.tick = tick;
        this.viewClassName = viewClassName;
        this.viewTitle = viewTitle;
    }

}
