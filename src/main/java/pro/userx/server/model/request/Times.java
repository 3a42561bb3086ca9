/*
 * Snapshots three clocks at construction: the device's wall time, a synced time, and the
 * elapsed-realtime tick.
 */
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

import pro.userx.util.TimeUtils;

@SuppressWarnings("unused")
public class Times {

    @SerializedName("deviceTime")
    private long deviceTime;

    /**
     * Boxed Long, so a null synced time can be stored.
     */
    @SerializedName("syncTime")
    private Long syncTime;

    @SerializedName("tick")
    private long tick;


    public Times() {
        this.deviceTime = TimeUtils.getSystemTimeMillis();
        this.syncTime = TimeUtils.getTrueTimeMillis();
        this.tick = TimeUtils.getElapsedRealtime();
    }

}
