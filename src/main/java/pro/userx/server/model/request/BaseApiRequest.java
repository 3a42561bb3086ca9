package pro.userx.server.model.request;

import android.content.Context;

import com.a.a.a.c;

import pro.userx.util.DeviceInfo;

@SuppressWarnings("unused")
public class BaseApiRequest {

    @c(a = "appVersion")
    private String appVersion;

    @c(a = "deviceId")
    private String deviceId;


    public BaseApiRequest(Context context) {
        this.appVersion = DeviceInfo.getAppVersion(context);
        this.deviceId = DeviceInfo.getAndroidId(context);
    }

}
