package pro.userx.server.model.request;

import android.content.Context;

import com.a.a.a.c;

import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("unused")
public class UploadCrashRequest extends BaseApiRequest {

    @c(a = "crashes")
    public List<SingleCrashRequest> crashes = new LinkedList<>();


    public UploadCrashRequest(Context context) {
        super(context);
    }

}
