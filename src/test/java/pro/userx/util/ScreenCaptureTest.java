/*
 * Robolectric tests for ScreenCapture, using a plain View as the activity's content that each test
 * lays out by hand to give it a size. tearDown resets on-demand recording, since RecordingSettings
 * is static and would otherwise carry into later tests.
 */
package pro.userx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import pro.userx.Sdk;
import pro.userx.server.model.response.VideoQuality;

@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureTest {

    private Activity activity;
    private View content;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new View(activity);
        activity.setContentView(content);
        Sdk.init(activity);
    }

    @After
    public void tearDown() {
        RecordingSettings.setOnDemandRecording(false);
    }

    @Test
    public void captureScreenScalesContentViewByHigh() {
        content.layout(0, 0, 200, 100);

        Bitmap bitmap = ScreenCapture.captureScreen(activity);

        // The default capture uses the content view at HIGH: 200x100 times 0.75 gives 150x75.
        assertEquals(150, bitmap.getWidth());
        assertEquals(75, bitmap.getHeight());
    }

    @Test
    public void onDemandCaptureWaitsForItsFlag() {
        content.layout(0, 0, 200, 100);
        RecordingSettings.setOnDemandRecording(true);
        AtomicBoolean requested = new AtomicBoolean(false);
        AtomicBoolean tooSlow = new AtomicBoolean();

        // In on-demand mode with the request flag still false, no bitmap is produced.
        assertNull(ScreenCapture.captureScreenSafely(activity, false, true, VideoQuality.LOW, tooSlow, requested, true));

        requested.set(true);
        // The width stays 200 although LOW is passed, so this call captures unscaled, and the
        // frame reaches storage, which makes the cache size positive.
        Bitmap bitmap = ScreenCapture.captureScreenSafely(activity, false, true, VideoQuality.LOW, tooSlow, requested, true);
        assertNotNull(bitmap);
        assertEquals(200, bitmap.getWidth());
        assertTrue(LocalStorage.getCacheSize() > 0);
    }
}
