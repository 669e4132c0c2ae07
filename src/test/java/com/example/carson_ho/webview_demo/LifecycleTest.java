/*
 * Checks how both screens react to key presses and to the activity lifecycle. Volume keys move the
 * music stream by exactly one device step, clamped at 0 and the maximum, and back in the Webkit
 * screen goes back in the WebView history. Resume and pause reach the WebView and re-hide the
 * system bars, and destroy releases the WebView. Keys go straight to onKeyDown, and lifecycle
 * steps are driven one at a time through an ActivityController so each effect can be seen on its
 * own.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    /**
     * These are the three flags SDKDemoUtils.hideBottomUIMenu sets. The checks mask with them so
     * any other flags on the decor view don't matter.
     */
    private static final int HIDDEN = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;

    @Test
    public void volumeKeysMoveTheMusicStreamOneStepWithinItsRange() {
        for (Class<? extends Activity> screen : Screens.ALL) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Every step from 0 to max is tried, so both ends are covered: at max the up key
            // leaves the stream at max, and at 0 the down key leaves it at 0.
            for (int step = 0; step <= max; step++) {
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, step, 0);
                assertTrue(press(activity, KeyEvent.KEYCODE_VOLUME_UP));
                assertEquals(Math.min(max, step + 1), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
                // The volume is reset so the down press starts from the same step as the up press
                // did.
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, step, 0);
                assertTrue(press(activity, KeyEvent.KEYCODE_VOLUME_DOWN));
                assertEquals(Math.max(0, step - 1), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
            // Keys other than the volume keys are not consumed.
            assertFalse(press(activity, KeyEvent.KEYCODE_ENTER));
        }
    }

    @Test
    public void backKeyMakesTheWebkitScreenGoBack() {
        Activity activity = Robolectric.buildActivity(MainActivityWebkit.class).setup().get();
        WebView webView = Screens.webView(activity);
        shadowOf(webView).pushEntryToHistory(Screens.PAGE);
        // Two history entries give going back a first page to return to.
        shadowOf(webView).pushEntryToHistory("file:///android_asset/web/next.html");

        // onKeyDown returns false here, yet goBack was called exactly once and the WebView is back
        // on the first page.
        assertFalse(press(activity, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals(Screens.PAGE, webView.getUrl());
    }

    @Test
    public void pauseAndResumeReachTheWebViewAndHideTheNavigationBar() {
        for (Class<? extends Activity> screen : Screens.ALL) {
            // The activity is built only up to start, so resume and pause can each be checked
            // separately.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).create().start();
            Activity activity = controller.get();
            View decor = activity.getWindow().getDecorView();
            WebView webView = Screens.webView(activity);

            controller.resume();
            assertTrue(shadowOf(webView).wasOnResumeCalled());
            assertEquals(HIDDEN, decor.getSystemUiVisibility() & HIDDEN);

            // The flags are cleared first, so the check below shows that pause hides the bars
            // itself rather than inheriting resume's flags.
            decor.setSystemUiVisibility(0);
            controller.pause();
            assertTrue(shadowOf(webView).wasOnPauseCalled());
            assertEquals(HIDDEN, decor.getSystemUiVisibility() & HIDDEN);
        }
    }

    @Test
    public void destroyReleasesTheWebView() throws Exception {
        for (Class<? extends Activity> screen : Screens.ALL) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // The content view is looked up before destroy, because afterwards it is detached and
            // can no longer be reached from the activity.
            View content = Screens.contentView(controller.get());
            WebView webView = Screens.webView(controller.get());
            controller.pause().stop().destroy();
            assertTrue(shadowOf(webView).wasDestroyCalled());
            // The WebView's container is removed from the view tree.
            assertNull(content.getParent());
            // The activity's mWebview field is cleared to null.
            assertNull(screen.getDeclaredField("mWebview").get(controller.get()));
        }
    }

    /**
     * Sends only the ACTION_DOWN event straight to onKeyDown, skipping dispatch. The result is
     * whether the activity consumed the key.
     */
    private static boolean press(Activity activity, int keyCode) {
        return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }
}
