// Stand-in for the analytics SDK, which no registry serves: it only logs, and sends nothing.
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {
    public static void setRegister(String method, boolean success) {
        Log.d("EventUtils", "register " + method + " " + success);
    }
}
