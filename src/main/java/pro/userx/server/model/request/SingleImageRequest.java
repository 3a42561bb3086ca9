/*
 * Describes one captured image as an event with its own unique id, a size, and a base64 body that
 * the constructor leaves unset, so it stays null until assigned through the public field.
 */
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SingleImageRequest extends BaseEventRequest {

    @SerializedName("uniqueId")
    public String uniqueId;

    @SerializedName("base64")
    public String base64;

    @SerializedName("size")
    public long size;


    public SingleImageRequest(ScreenOrientation screenOrientation, float batteryLevel, String activityId,
                              String uniqueId, long tick, long size) {
        super(screenOrientation, batteryLevel, activityId);
        this.uniqueId = uniqueId;
        this.tick = tick;
        this.size = size;
    }


    /**
     * Returns 0 while base64 is null.
     */
    public int getBase64Length() {
        return base64 == null ? 0 : base64.length();
    }


    public class Builder {

    }


    /**
     * Identity is uniqueId alone, matching hashCode, so requests with duplicate ids collapse into
     * one in hash collections.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SingleImageRequest that = (SingleImageRequest) o;

        return uniqueId.equals(that.uniqueId);
    }


    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }

}
