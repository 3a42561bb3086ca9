/*
 * Event that carries one client-supplied key/value pair on top of the base event fields; both
 * strings are public and Gson writes them as key and value.
 */
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ClientParamsRequest extends BaseEventRequest {

    @SerializedName("key")
    public String key;

    @SerializedName("value")
    public String value;


    public ClientParamsRequest(ScreenOrientation screenOrientation, float batteryLevel, String activityId,
                               String key, String value) {
        super(screenOrientation, batteryLevel, activityId);
        this.key = key;
        this.value = value;
    }

}
