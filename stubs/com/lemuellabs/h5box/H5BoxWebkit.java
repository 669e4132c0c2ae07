// Stand-in for the H5Box library, which no registry serves: the app only constructs it, with the system WebView.
package com.lemuellabs.h5box;

import android.app.Activity;
import android.webkit.WebView;

public class H5BoxWebkit {
    public H5BoxWebkit(Activity activity, WebView webView) {
    }
}
