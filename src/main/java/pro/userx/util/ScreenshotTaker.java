/*
 * Renders an activity's view into a bitmap scaled by the chosen quality, optionally hands it to
 * LocalStorage, and returns it to the caller.
 */
package pro.userx.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import pro.userx.server.model.response.VideoQuality;

public class ScreenshotTaker {

    /**
     * Draws the decor view when full, else the activity's content view; null while it has no size.
     */
    public static Bitmap takeScreenshot(Activity activity, boolean full, boolean original, VideoQuality videoQuality, boolean writeOutputFile) {
        View view = full ? activity.getWindow().getDecorView() : DeviceInfo.getContentView(activity);
        if (view.getWidth() <= 0 || view.getHeight() <= 0)
            return null;
        // For a 200x100 view at HIGH (0.75) the bitmap is 150x75; Math.max keeps each side at
        // least one pixel when a tiny view rounds to 0, such as width 1 at LOW giving round(0.25)
        // = 0.
        float scale = original ? 1f : videoQuality.scale;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(view.getWidth() * scale)),
                Math.max(1, Math.round(view.getHeight() * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view still draws at full size, so the canvas is scaled by the same factor to fit it
        // into the smaller bitmap.
        canvas.scale(scale, scale);
        view.draw(canvas);
        if (writeOutputFile)
            LocalStorage.saveScreenshot(bitmap, full, null, null);
        return bitmap;
    }
}
