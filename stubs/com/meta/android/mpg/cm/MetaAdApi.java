// Stand-in for the ad service's SDK, which no registry serves: no network and no real ads. init fails
// for an empty app key; once initialised, a video ad plays through at once and rewards.
package com.meta.android.mpg.cm;

import android.app.Application;
import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final MetaAdApi INSTANCE = new MetaAdApi();

    private boolean initialised;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        initialised = appKey != null && !appKey.isEmpty();
        if (initialised) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(1, "empty app key");
        }
    }

    public void showVideoAd(int placementId, IAdCallback.IVideoIAdCallback callback) {
        Log.d("MetaAdApi", "showVideoAd " + placementId);
        if (!initialised) {
            callback.onAdShowFailed(2, "not initialised");
            return;
        }
        callback.onAdShow();
        callback.onAdReward();
        callback.onAdClose(true);
    }
}
