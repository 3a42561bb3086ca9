package pro.userx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pro.userx.Sdk;
import pro.userx.server.model.request.ScreenOrientation;
import pro.userx.server.model.request.SingleClickRequest;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Sdk.init(activity);
    }

    @Test
    public void savedClickIsReadBackAsJsonLine() {
        LocalStorage.saveClick("a1", new SingleClickRequest(ScreenOrientation.PORTRAIT, 0.5f, "a1",
                10f, 20f, "shot", 7L, "Button", "OK"));

        List clicks = LocalStorage.getClicks("a1");
        assertEquals(1, clicks.size());
        assertTrue(clicks.get(0).toString().contains("\"pointX\":10.0"));
    }
}
