/*
 * Test helpers that find a screen's WebView and its JavaScript bridge, and that call bridge
 * methods reflectively the way page script would. The other tests build an activity and then pass
 * it here. contentView is the base the other lookups build on.
 */
package com.example.carson_ho.webview_demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.List;

/** What the host sees of a screen: its WebView (the system one under X5) and the page's bridge. */
final class Screens {
    static final String PAGE = "file:///android_asset/web/index.html";
    /**
     * Most tests loop over this list, so each behaviour is checked on both the X5 screen and the
     * system WebView screen.
     */
    static final List<Class<? extends Activity>> ALL = List.of(MainActivity.class, MainActivityWebkit.class);

    static View contentView(Activity activity) {
        // The first child of the content frame is the view the activity passed to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static WebView webView(Activity activity) {
        View content = contentView(activity);
        if (content instanceof com.tencent.smtt.sdk.WebView) {
            // getView gives the view the X5 wrapper draws with, which under these tests is a
            // system WebView.
            return (WebView) ((com.tencent.smtt.sdk.WebView) content).getView();
        }
        return (WebView) content;
    }

    static Object bridge(Activity activity) {
        return shadowOf(webView(activity)).getJavascriptInterface("android");
    }

    /** Calls a bridge method as the page does. */
    static void call(Activity activity, String method) throws Exception {
        Object bridge = bridge(activity);
        // Only public methods with no parameters are found; any other name throws
        // NoSuchMethodException. setAccessible lets the call go through even when the bridge class
        // itself is not public.
        Method m = bridge.getClass().getMethod(method);
        m.setAccessible(true);
        // Whatever the bridge method throws arrives wrapped in InvocationTargetException, which
        // BridgeTest relies on for its exit check.
        m.invoke(bridge);
    }
}
