/*
 * Checks the static helpers that both screens carry (network state, ping and Android ID) and
 * MainActivity's login callback, against Robolectric's shadowed system services and settings. Each
 * helper is called on both screens so the two stay in step.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void networkIsAvailableOnlyWithAConnectedActiveNetwork() {
        // Robolectric starts with a connected active network.
        assertTrue(MainActivity.isNetworkAvailable(context));
        assertTrue(MainActivityWebkit.isNetworkAvailable(context));

        // With no active network, both helpers report false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(MainActivity.isNetworkAvailable(context));
        assertFalse(MainActivityWebkit.isNetworkAvailable(context));
    }

    @Test
    public void pingReachesTheConfiguredAddress() {
        // The test points ping at the loopback address through this property and clears it in
        // finally, so later tests see it unset.
        System.setProperty("ping.address", "127.0.0.1");
        try {
            assertTrue(MainActivity.ping());
            assertTrue(MainActivityWebkit.ping());
        } finally {
            System.clearProperty("ping.address");
        }
    }

    @Test
    public void androidIdIsReadFromSettings() {
        // The ID is written into Settings.System under android_id, which is where the helpers read
        // it.
        Settings.System.putString(context.getContentResolver(), "android_id", "5f2b9c0d1e7a4b63");
        assertEquals("5f2b9c0d1e7a4b63", MainActivity.getAndroidId(context));
        assertEquals("5f2b9c0d1e7a4b63", MainActivityWebkit.getAndroidId(context));
    }

    @Test
    public void loginCallBackFiresOnceTheGameHasLoadedWithAnId() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ContentResolver resolver = activity.getContentResolver();

        Settings.System.putString(resolver, "android_id", "5f2b9c0d1e7a4b63");
        // Before the game has loaded, loginUID is still read but the callback flag stays off.
        activity.loginCallBack();
        assertEquals("5f2b9c0d1e7a4b63", activity.loginUID);
        assertFalse(activity.isCallback);

        activity.isLoadGame = true;
        Settings.System.putString(resolver, "android_id", "");
        // Once the game has loaded, an empty ID still does not fire the callback.
        activity.loginCallBack();
        assertEquals("", activity.loginUID);
        assertFalse(activity.isCallback);

        Settings.System.putString(resolver, "android_id", "5f2b9c0d1e7a4b63");
        // With the game loaded and a non-empty ID, the callback fires.
        activity.loginCallBack();
        assertEquals("5f2b9c0d1e7a4b63", activity.loginUID);
        assertTrue(activity.isCallback);

        Settings.System.putString(resolver, "android_id", "");
        // The flag is never reset: a later empty ID updates loginUID, but isCallback stays true.
        activity.loginCallBack();
        assertEquals("", activity.loginUID);
        assertTrue(activity.isCallback);
    }
}
