/*
 * Drives each screen's JavaScript bridge the way the page would, through Screens.call, and checks
 * what the host did in return: log lines under the ad and app tags, JavaScript sent back to the
 * WebView, dialogs and finishing. Most tests loop over Screens.ALL so both WebView variants keep
 * the same bridge behaviour. The ad SDK is one shared singleton, so the rewarded-video test must
 * make its initialised checks before it reinitialises with an empty key.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Test
    public void rewardedVideoTellsThePageOnlyWhenTheAdPays() throws Exception {
        for (Class<? extends Activity> screen : Screens.ALL) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            Screens.call(activity, "showvideoAD");
            // This uses contains rather than equals because the test never clears ShadowLog, so
            // the second screen's log still holds the first screen's line.
            assertTrue(messages("MetaAdApi").contains("showVideoAd 999000000"));
            // The ad plays through and rewards at once, so the page is told of success straight
            // away.
            assertEquals("SDK.adSuccess();", shadowOf(Screens.webView(activity)).getLastEvaluatedJavascript());
        }

        // An empty key makes init fail and leaves the SDK uninitialised. The next showVideoAd then
        // reports onAdShowFailed instead of a reward.
        MetaAdApi.get().init(MainApplication.application, "", new InitCallback() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(int code, String msg) {
            }
        });
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.call(activity, "showvideoAD");
        // After the failed show, only the activity's own line naming the placement is logged, and
        // no JavaScript reaches the page.
        assertEquals(List.of("id = 999000000"), messages("233video"));
        assertNull(shadowOf(Screens.webView(activity)).getLastEvaluatedJavascript());
    }

    @Test
    public void interstitialVideoIsLoggedAndSendsNoJavascript() throws Exception {
        for (Class<? extends Activity> screen : Screens.ALL) {
            // The log is cleared on each pass so the exact list below sees only this screen's
            // lines.
            ShadowLog.clear();
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            Screens.call(activity, "showChaPing");
            // Placement 999000001 plays through and the app's callback logs each event under the
            // same tag. Unlike the rewarded video, nothing is sent to the page.
            assertEquals(List.of("showVideoAd 999000001", "onAdShow", "onAdReward", "onAdClose"), messages("MetaAdApi"));
            assertNull(shadowOf(Screens.webView(activity)).getLastEvaluatedJavascript());
        }
    }

    @Test
    public void quitGameFinishesAndExits() throws Exception {
        for (Class<? extends Activity> screen : Screens.ALL) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            SecurityManager previous = System.getSecurityManager();
            // System.exit asks the security manager first. This one turns the exit into a
            // SecurityException carrying the status, so the test JVM keeps running.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }

                @Override
                public void checkPermission(Permission perm) {
                }
            });
            try {
                Screens.call(activity, "quitgame");
                throw new AssertionError("quitgame did not exit");
            } catch (InvocationTargetException e) {
                // The reflective call wraps the SecurityException, so its message shows that exit
                // was called with status 0.
                assertEquals("exit 0", e.getCause().getMessage());
            } finally {
                // The previous manager is restored even when an assertion fails, so no later test
                // has its exits blocked.
                System.setSecurityManager(previous);
            }
            // The activity was told to finish even though the exit call was cut short.
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void logOnlyCallsDoNothingElse() throws Exception {
        for (Class<? extends Activity> screen : Screens.ALL) {
            ShadowLog.clear();
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Each of these only logs its own name under the tag XXX. The checks below confirm
            // that no ad, dialog, JavaScript or finish follows.
            List<String> names = List.of("showBanner", "showIcon", "closeIcon", "showChaPing_xitong");
            for (String name : names) {
                Screens.call(activity, name);
            }
            assertEquals(names, messages("XXX"));
            assertTrue(messages("MetaAdApi").isEmpty());
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(shadowOf(Screens.webView(activity)).getLastEvaluatedJavascript());
            assertFalse(activity.isFinishing());
        }
    }

    /**
     * Returns the messages of one tag in the order they were logged, across the whole test unless
     * ShadowLog was cleared.
     */
    private static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
