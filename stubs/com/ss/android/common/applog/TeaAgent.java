// Stand-in for the analytics SDK, which no registry serves: it only logs, and sends nothing.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {
    public static void onPause(Context context) {
        Log.d("TeaAgent", "onPause " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        Log.d("TeaAgent", "onResume " + context.getClass().getSimpleName());
    }
}
