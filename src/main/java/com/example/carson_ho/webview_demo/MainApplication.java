/*
 * Application class that starts the MetaAdApi SDK and decides, at process launch, whether to
 * initialise the X5 web core. onCreate registers logging-only init callbacks, builds the QbSdk
 * pre-init callback cb, then either sets x5Load directly or goes through loadX5(false). loadX5 and
 * cb feed each other: loadX5(false) calls initX5Environment with cb, and cb hands its boolean
 * result back to loadX5, so a false result requests initialisation again.
 */
package com.example.carson_ho.webview_demo;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;
import com.tencent.smtt.sdk.QbSdk;

public class MainApplication extends MultiDexApplication {
    /**
     * Set in onCreate so static code elsewhere can reach the Application instance.
     */
    public static Application application;
    //X5内核是否加载成功
    public static  boolean x5Load=false;
    /**
     * Slot IDs read by MainActivityWebkit: video_ID for showvideoAD and shipin_chaping_ID for
     * showChaPing.
     */
    public static final int video_ID = 999000000;
    public static final int shipin_chaping_ID = 999000001;
    public static final int xitong_chaping_ID = 999000003;
    public static final String APP_KEY = "YOUR_APP_KEY";
    QbSdk.PreInitCallback cb;
    // 在该方法内主要做初始化操作
    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        MetaAdApi.get().init(application, APP_KEY, new InitCallback() {
            @Override
            public void onInitSuccess() {
                Log.d("bkbgame", "onInitSuccess");
            }

            @Override
            public void onInitFailed(int code, String msg) {
                Log.d("bkbgame", String.format("onInitFailed: code: %1d,  msg: %2s", code, msg));
            }
        });

        //这个回调会在每次腾讯X5内核启动时调用

        cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " onViewInitFinished is " + b);
                System.out.println("+++++++++++ load");
                loadX5(b);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };

//x5内核初始化接口
     if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // At API 23 or higher, x5Load is set without calling initX5Environment, so cb is only
            // used on older devices.
            x5Load=true;
        }else{
            loadX5(false);
        }

    }

    public   void loadX5(boolean fineshed){
        if(fineshed){
            x5Load=true;
            System.out.println("+++++++++++ load true");
        }else{
            System.out.println("+++++++++++ load false");
            QbSdk.initX5Environment(getApplicationContext(),cb);
        }
    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
