package pro.userx.server.model.request;

import com.a.a.a.c;

import pro.userx.util.TimeUtils;

@SuppressWarnings("unused")
public class Times {

    @c(a = "deviceTime")
    private long deviceTime;

    /**
     * A boxed Long, so syncTime can be null when no synchronized time is available.
     */
    @c(a = "syncTime")
    private Long syncTime;

    @c(a = "tick")
    private long tick;


    public Times() {
        this.deviceTime = TimeUtils.getSystemTimeMillis();
        this.syncTime = TimeUtils.getTrueTimeMillis();
        this.tick = TimeUtils.getElapsedRealtime();
    }

}
