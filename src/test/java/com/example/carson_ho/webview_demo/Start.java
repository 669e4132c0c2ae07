/*
 * A runnable entry point rather than a check: it asserts nothing. It builds one screen fully and
 * prints the screen class, the Application class, the content view class, the URL last loaded and
 * whether the bridge is registered.
 */
package com.example.carson_ho.webview_demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app with Robolectric as its host and prints what the screen holds.
 * mvn test -Dtest=Start [-Dscreen=MainActivityWebkit]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Any value other than exactly MainActivityWebkit, including no value, picks MainActivity.
        Class<? extends Activity> screen = "MainActivityWebkit".equals(System.getProperty("screen"))
                ? MainActivityWebkit.class : MainActivity.class;
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        WebView webView = Screens.webView(activity);
        System.out.println("screen: " + screen.getName());
        System.out.println("application: " + activity.getApplication().getClass().getName());
        System.out.println("content view: " + Screens.contentView(activity).getClass().getName());
        System.out.println("loaded URL: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("bridge \"android\" registered: " + (Screens.bridge(activity) != null));
    }
}
