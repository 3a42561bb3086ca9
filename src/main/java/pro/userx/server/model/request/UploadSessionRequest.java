package pro.userx.server.model.request;

import android.content.Context;

import com.a.a.a.c;

import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("unused")
public class UploadSessionRequest extends BaseApiRequest {

    @c(a = "googleAid")
    public String googleAid;

    @c(a = "libVersion")
    public String libVersion;

    @c(a = "externalDeviceId")
    public String externalDeviceId;

    @c(a = "images")
    public List<SingleImageRequest> images = new LinkedList<>();

    @c(a = "clicks")
    public List<SingleClickRequest> clicks = new LinkedList<>();

    @c(a = "activities")
    public List<ActivityRequest> activities = new LinkedList<>();

    @c(a = "swipes")
    public List<SwipeRequest> swipes = new LinkedList<>();

    @c(a = "clientParams")
    public List<ClientParamsRequest> clientParams = new LinkedList<>();

    @c(a = "screenNames")
    public List<ScreenNameRequest> screenNames = new LinkedList<>();


    /**
     * Only the identifying fields are set here; the event lists are filled by callers before
     * sending.
     */
    public UploadSessionRequest(Context context, String googleAid, String libVersion, String externalDeviceId) {
        super(context);
        this.googleAid = googleAid;
        this.libVersion = libVersion;
        this.externalDeviceId = externalDeviceId;
    }

}
