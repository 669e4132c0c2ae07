// Stand-in for the ad service's SDK: the callbacks of an ad shown by MetaAdApi.
package com.meta.android.mpg.cm.api;

public interface IAdCallback {

    interface IVideoIAdCallback extends IAdCallback {
        void onAdShow();

        void onAdShowFailed(int code, String msg);

        void onAdClick();

        void onAdClickSkip();

        void onAdReward();

        void onAdClose();

        void onAdClose(Boolean isFullPlay);
    }
}
