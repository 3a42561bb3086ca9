/*
 * Robolectric tests that serialize request models with Gson and check the JSON text: wire field
 * names, values read from the device, crash deduplication, and time fields when no network time
 * sync has run. Each test starts from a freshly resumed activity passed to Sdk.init.
 */
package pro.userx.server.model.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import pro.userx.Sdk;
import pro.userx.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Sdk.init(activity);
    }

    @Test
    public void sessionPayloadCarriesWireNamesAndDevice() {
        // The version name and Android ID are set before the request is built, because
        // BaseApiRequest reads both in its constructor.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "2.5";
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");

        UploadSessionRequest request = new UploadSessionRequest(activity, "aid", "1.0", "ext-1");
        request.clicks.add(new SingleClickRequest(ScreenOrientation.PORTRAIT, 1f, "a1", 1f, 2f, null, 3L, "Button", "OK"));
        request.swipes.add(new SwipeRequest(ScreenOrientation.PORTRAIT, 1f, "a1", 0f, 0f, 1f, 1f, 4L, 5L));
        request.screenNames.add(new ScreenNameRequest("a1", Activity.class));
        request.clientParams.add(new ClientParamsRequest(ScreenOrientation.PORTRAIT, 1f, "a1", "plan", "pro"));
        request.activities.add(ActivityRequest.createDefault());
        String json = new Gson().toJson(request);

        // Checks substrings rather than the whole document, so field order and other fields don't
        // matter; the assertion message names the missing fragment.
        for (String name : Arrays.asList("\"externalDeviceId\":\"ext-1\"", "\"screenNames\":[", "\"clientParams\":[",
                "\"clicks\":[", "\"swipes\":[", "\"activities\":[", "\"screenOrientation\":\"PORTRAIT\"",
                "\"appVersion\":\"2.5\"", "\"deviceId\":\"device-7\""))
            assertTrue(name, json.contains(name));
    }

    @Test
    public void crashPayloadUsesExternalIdAndDedupesByLog() {
        UploadCrashRequest request = new UploadCrashRequest(activity);
        request.crashes.add(new SingleCrashRequest("trace", "e1"));
        assertTrue(new Gson().toJson(request).contains("\"externalId\":\"e1\""));

        // Two crashes with the same log but different external IDs leave one set entry, so
        // equality and hashing look at the log, not the ID.
        HashSet<SingleCrashRequest> crashes = new HashSet<>(Arrays.asList(
                new SingleCrashRequest("trace", "e1"), new SingleCrashRequest("trace", "e2")));
        assertEquals(1, crashes.size());
    }

    @Test
    public void withoutSyncTimesFollowDeviceClock() {
        long before = System.currentTimeMillis();
        // With no sync done, the true time is null and the trusted time must fall between two
        // device-clock reads taken around it.
        assertNull(TimeUtils.getTrueTimeMillis());
        long trusted = TimeUtils.getTrustedTimeMillis();
        assertTrue(trusted >= before && trusted <= System.currentTimeMillis());
        // Gson omits null fields by default, so the missing syncTime key shows the field stays
        // unset without a sync.
        assertFalse(new Gson().toJson(new Times()).contains("syncTime"));
    }
}
