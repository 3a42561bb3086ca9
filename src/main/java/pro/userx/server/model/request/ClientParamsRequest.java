package pro.userx.server.model.request;

import com.a.a.a.c;

@SuppressWarnings("unused")
public class ClientParamsRequest extends BaseEventRequest {

    @c(a = "key")
    public String key;

    @c(a = "value")
    public String value;


    public ClientParamsRequest(ScreenOrientation screenOrientation, float batteryLevel, String activityId,
                               String key, String value) {
        super(screenOrientation, batteryLevel, activityId);
        this.key = key;
        this.value = value;
    }

}
