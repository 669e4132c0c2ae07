// Stand-in for the H5Box library, which no registry serves: the app only constructs it, with the X5 WebView.
package com.lemuellabs.h5box;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

public class H5Box {
    public H5Box(Activity activity, WebView webView) {
    }
}
