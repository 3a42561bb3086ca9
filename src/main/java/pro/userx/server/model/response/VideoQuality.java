package pro.userx.server.model.response;

public enum VideoQuality {
    /**
     * HIGH on a 200x100 view gives a 150x75 capture.
     */
    LOW(0.25f), MEDIUM(0.5f), HIGH(0.75f);

    /**
     * Share of the view's size that a capture keeps when it is not taken at original size.
     */
    public final float scale;

    VideoQuality(float scale) {
        this.scale = scale;
    }
}
