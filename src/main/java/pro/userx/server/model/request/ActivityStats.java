/*
 * Carries four per-activity counters (screens, clicks, swipes, params) as JSON fields; the
 * no-argument constructor leaves them all at zero, and the other sets them in the given order.
 */
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ActivityStats {

    @SerializedName("screensCount")
    private int screensCount;

    @SerializedName("clicksCount")
    private int clicksCount;

    @SerializedName("swipesCount")
    private int swipesCount;

    @SerializedName("paramsCount")
    private int paramsCount;


    public ActivityStats() {
    }


    public ActivityStats(int screensCount, int clicksCount, int swipesCount, int paramsCount) {
        this.screensCount = screensCount;
        this.clicksCount = clicksCount;
        this.swipesCount = swipesCount;
        this.paramsCount = paramsCount;
    }

}
