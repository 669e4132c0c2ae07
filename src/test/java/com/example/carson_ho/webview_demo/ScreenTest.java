/*
 * Checks start-up and what each screen shows. The app's Application must run and initialise the ad
 * SDK and X5, and each screen must load the bundled page into its WebView with the expected
 * settings and bridge. The privacy dialog must open from the bridge and close only by its button.
 * assertOpens holds the checks both screens share, and Screens supplies the WebView and bridge
 * lookups.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bkb.bzydwx.meta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    @Test
    public void appStartsAndInitialisesTheAdSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // The ad SDK reports success only for a non-empty key, so this line also shows that the
        // app passes one.
        assertTrue(ShadowLog.getLogsForTag("bkbgame").stream().anyMatch(l -> l.msg.equals("onInitSuccess")));
        assertTrue(MainApplication.x5Load);
    }

    @Test
    public void mainActivityOpensThePageInTheX5WebView() throws Exception {
        // Here the content view is the X5 WebView itself, and Screens.webView unwraps it to the
        // system WebView the shadows work on.
        assertOpens(MainActivity.class, com.tencent.smtt.sdk.WebView.class);
    }

    @Test
    public void mainActivityWebkitOpensThePageInTheSystemWebView() throws Exception {
        assertOpens(MainActivityWebkit.class, WebView.class);
    }

    private static void assertOpens(Class<? extends Activity> screen, Class<?> contentClass) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // This is an exact class match, so a subclass of the expected WebView fails.
        assertEquals(contentClass, Screens.contentView(activity).getClass());
        WebView webView = Screens.webView(activity);
        assertEquals(Screens.PAGE, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // JavaScript is on, while scripts in the file page get no universal cross-origin access.
        assertFalse(webView.getSettings().getAllowUniversalAccessFromFileURLs());
        assertTrue(Screens.bridge(activity) != null);
        // The bundled page must refer to window.android, the name the bridge is registered under,
        // or the page could not reach the host.
        try (InputStream page = activity.getAssets().open("web/index.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("window.android"));
        }
    }

    @Test
    public void privacyDialogShowsTheAgreementUntilConfirmed() throws Exception {
        for (Class<? extends Activity> screen : Screens.ALL) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            Screens.call(activity, "yinsizhengce");
            android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("隐私协议", shadowOf(dialog).getTitle());
            // The agreement text sits in a TextView that is the first child of a ScrollView.
            ScrollView agreement = (ScrollView) shadowOf(dialog).getView();
            assertEquals(activity.getString(R.string.yinsixieyi), ((TextView) agreement.getChildAt(0)).getText());

            // Back does not close the dialog because it is not cancelable.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The button's dismiss is posted to the main looper, so the looper must be idled
            // before isShowing turns false.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }
}
