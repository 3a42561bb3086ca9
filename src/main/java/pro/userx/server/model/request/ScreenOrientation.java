/*
 * The two orientations an event reports; Gson writes them by name.
 */
package pro.userx.server.model.request;

public enum ScreenOrientation {
    PORTRAIT, LANDSCAPE
}
