/*
 * Robolectric tests for DeviceInfo: which activity counts as current, mapping the configuration's
 * orientation to ScreenOrientation, SHA-1 hex output, Wi-Fi detection from the active network, and
 * the private command check reached by reflection.
 */
package pro.userx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.charset.StandardCharsets;

import pro.userx.Sdk;
import pro.userx.server.model.request.ScreenOrientation;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Sdk.init(activity);
    }

    @Test
    public void currentActivityIsTheResumedOne() {
        // Setup leaves the built activity resumed, and DeviceInfo must return that very instance.
        assertSame(activity, DeviceInfo.getCurrentActivity());
    }

    @Test
    public void orientationFollowsConfiguration() {
        assertEquals(ScreenOrientation.PORTRAIT, DeviceInfo.getOrientation(RuntimeEnvironment.getApplication()));
        // The +land qualifier switches the application's configuration to landscape, and the next
        // call must see the change.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(ScreenOrientation.LANDSCAPE, DeviceInfo.getOrientation(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void hashSha1IsLowercaseHex() {
        // The expected value is the 40-character lowercase hex form of a 20-byte SHA-1 digest over
        // the ASCII bytes.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d",
                DeviceInfo.hashSha1("abc".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void wifiOnlyWhenActiveNetworkIsWifi() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the network type differs between the two cases; both networks are connected, so the
        // result depends on the type alone.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(DeviceInfo.isWifiConnected(activity));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(DeviceInfo.isWifiConnected(activity));
    }

    @Test
    public void commandCheckNeedsTheCommandToSucceed() {
        // isRooted asks "which su"; which starts on an unrooted device too, but finds nothing there
        assertFalse(canExecute("which pro-userx-no-such-binary"));
        // sh is on the path, so which exits successfully here, unlike the missing name above.
        assertTrue(canExecute("which sh"));
    }

    private static boolean canExecute(String command) {
        // canExecute is private, so it is reached through Robolectric's reflection helper, with
        // its String parameter type given so the method can be found.
        return ReflectionHelpers.callStaticMethod(DeviceInfo.class, "canExecute",
                ClassParameter.from(String.class, command));
    }
}
