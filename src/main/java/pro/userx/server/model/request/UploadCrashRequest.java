/*
 * Batch of crash entries sent as the crashes JSON array, starting empty so callers can append to
 * it; the context goes to the base request.
 */
package pro.userx.server.model.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("unused")
public class UploadCrashRequest extends BaseApiRequest {

    @SerializedName("crashes")
    public List<SingleCrashRequest> crashes = new LinkedList<>();


    public UploadCrashRequest(Context context) {
        super(context);
    }

}
