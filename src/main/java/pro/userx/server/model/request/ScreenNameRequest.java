/*
 * Records a screen shown during an activity: the elapsed-realtime tick when the object is built,
 * the screen class and title, and optionally a parent class and title. Every constructor runs the
 * two-argument one first, so tick, className and title are set there, and later constructors only
 * overwrite or add fields.
 */
package pro.userx.server.model.request;

import com.google.gson.annotations.SerializedName;

import pro.userx.util.TimeUtils;

@SuppressWarnings("unused")
public class ScreenNameRequest {

    @SerializedName("tick")
    private long tick;

    @SerializedName("activityId")
    private String activityId;

    @SerializedName("className")
    public String className;

    @SerializedName("title")
    public String title;

    @SerializedName("parentClassName")
    public String parentClassName;

    @SerializedName("parentTitle")
    public String parentTitle;


    /**
     * A null class yields empty strings; otherwise className is the canonical name, e.g.
     * "a.b.MainActivity", and title is the simple name "MainActivity".
     */
    public ScreenNameRequest(String activityId, Class currentClass) {
        this.tick = TimeUtils.getElapsedRealtime();
        this.className = currentClass == null ? "" : currentClass.getCanonicalName();
        this.title = currentClass == null ? "" : currentClass.getSimpleName();
        this.activityId = activityId;
    }


    public ScreenNameRequest(String activityId, Class currentClass, Class parentClass) {
        this(activityId, currentClass);
        this.parentClassName = parentClass == null ? "" : parentClass.getCanonicalName();
    }


    /**
     * Replaces the derived simple-name title with the given one, even if it is null.
     */
    public ScreenNameRequest(String activityId, Class currentClass, String title) {
        this(activityId, currentClass);
        this.title = title;
    }


    public ScreenNameRequest(String activityId, Class currentClass, String title, Class parentClass, String parentTitle) {
        this(activityId, currentClass, title);
        this.parentClassName = parentClass == null ? "" : parentClass.getCanonicalName();
        this.parentTitle = parentTitle;
    }


    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

}
