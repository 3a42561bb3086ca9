/*
 * Base payload for API requests: the constructor reads the app version and Android ID from the
 * given Context, and Gson writes them under their annotated names.
 */
package pro.userx.server.model.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import pro.userx.util.DeviceInfo;

@SuppressWarnings("unused")
public class BaseApiRequest {

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("deviceId")
    private String deviceId;


    public BaseApiRequest(Context context) {
        this.appVersion = DeviceInfo.getAppVersion(context);
        this.deviceId = DeviceInfo.getAndroidId(context);
    }

}
