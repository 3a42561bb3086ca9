/*
 * Wraps one crash log with an external id and a timestamp taken from
 * TimeUtils.getTrustedTimeMillis when the object is built.
 */
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

import pro.userx.util.TimeUtils;

@SuppressWarnings("unused")
public class SingleCrashRequest {

    @SerializedName("crashLog")
    public String crashLog;

    @SerializedName("externalId")
    public String externalCrashId;

    @SerializedName("timestamp")
    public long timestamp;


    public SingleCrashRequest(String crashLog, String externalCrashId) {
        this.crashLog = crashLog;
        this.externalCrashId = externalCrashId;
        this.timestamp = TimeUtils.getTrustedTimeMillis();
    }


    public class Builder {
    }


    /**
     * Equality and the hash use only crashLog, so two requests with the same log but different ids
     * or timestamps count as one in a set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SingleCrashRequest that = (SingleCrashRequest) o;

        return crashLog.equals(that.crashLog);

    }


    @Override
    public int hashCode() {
        return crashLog.hashCode();
    }

}
