/*
 * Batch payload for a recorded session: device identifiers and library version, plus six event
 * lists (images, clicks, activities, swipes, client params, screen names) that all start empty so
 * callers can append directly. The context is handed to the base request first, then the three
 * identifying strings are stored as given.
 */
package pro.userx.server.model.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("unused")
public class UploadSessionRequest extends BaseApiRequest {

    @SerializedName("googleAid")
    public String googleAid;

    @SerializedName("libVersion")
    public String libVersion;

    @SerializedName("externalDeviceId")
    public String externalDeviceId;

    /**
     * Gson writes an empty list as [] rather than leaving the field out.
     */
    @SerializedName("images")
    public List<SingleImageRequest> images = new LinkedList<>();

    @SerializedName("clicks")
    public List<SingleClickRequest> clicks = new LinkedList<>();

    @SerializedName("activities")
    public List<ActivityRequest> activities = new LinkedList<>();

    @SerializedName("swipes")
    public List<SwipeRequest> swipes = new LinkedList<>();

    @SerializedName("clientParams")
    public List<ClientParamsRequest> clientParams = new LinkedList<>();

    @SerializedName("screenNames")
    public List<ScreenNameRequest> screenNames = new LinkedList<>();


    public UploadSessionRequest(Context context, String googleAid, String libVersion, String externalDeviceId) {
        super(context);
        this.googleAid = googleAid;
        this.libVersion = libVersion;
        this.externalDeviceId = externalDeviceId;
    }

}
