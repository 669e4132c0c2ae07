/*
 * Hosts one full-screen WebView that loads the bundled web/index.html page and lets that page call
 * native features through a JavaScript bridge named "android". onCreate configures storage and
 * caching, loads the page, installs the clients, registers the bridge and creates AudioMngHelper,
 * in that order. Bridge methods hop onto the UI thread through the static activity reference.
 * Rewarded-video completion flows back the other way by evaluating SDK.adSuccess() in the page.
 * The lifecycle callbacks pause, resume and finally tear down the WebView, and onDestroy nulls
 * mWebview so a late reward callback can tell the view is gone.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bkb.bzydwx.meta.R;
import com.lemuellabs.h5box.H5BoxWebkit;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.lib.EventUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivityWebkit extends Activity {
    WebView mWebview;
    /**
     * Static handle to the most recently created instance; onCreate assigns it before building the
     * bridge, so the bridge's runnables find a non-null activity to post UI work to.
     */
    public static Activity activity;
    ViewGroup vg;
    WebSettings mWebSettings;
    AudioMngHelper audio;
    TextView tishi;


    /**
     * Created without a Looper, so it binds to the looper of the thread constructing the activity
     * (the main thread), and handleMessage can update the TextView for messages sent from any
     * thread.
     */
    Handler handlertishi = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tishi.setText("网络不给力，请检查网络后重试");
        }
    };

    public Handler handlerjj = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    public Handler handlerinit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public boolean isCallback = false;
    public String loginUID = "";
    public boolean isLoadGame = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Built in code rather than inflated; setContentView below makes it the activity's whole
        // content view.
        mWebview = new WebView(this);  //初始化WebView控件
        mWebview.getSettings().setJavaScriptEnabled(true); // 设置JS支持
        mWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);

        mWebview.getSettings().setDomStorageEnabled(true);  //开启DOM缓存
        mWebview.getSettings().setAppCacheEnabled(true);                  //开启Application Cache功能

        mWebview.setFocusableInTouchMode(true); // 设置获焦
        mWebview.setFocusable(true);

        // This directory, the application's cache directory, is the path setAppCachePath receives
        // below.
        String appCacheDir = this.getApplication().getCacheDir().getAbsolutePath(); // 缓存路径
        // The returned path is discarded; getDir still creates the private "cache" directory if it
        // does not already exist.
        this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();

        mWebview.getSettings().setAppCachePath(appCacheDir);                // 设置Application Caches 缓存目录
        mWebview.getSettings().setDatabaseEnabled(true);                  //开启 Database storage API 功能
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式（H5缓存使用）
        mWebview.getSettings().setAllowFileAccess(true); // 可以读取文件缓存(manifest生效)
        // Same WebSettings instance the calls above configured, so SINGLE_COLUMN applies on top of
        // those settings.
        mWebSettings = mWebview.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Loads the page packaged under assets/web; loading is asynchronous, so the clients set
        // below are installed before any page callbacks are delivered.
        mWebview.loadUrl("file:///android_asset/web/index.html"); // 调用loadUrl方法为WebView加入链接
        setContentView(mWebview);

        // 使WebView跳转不调用系统浏览器
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        EventUtils.setRegister("mobile", true);

        // Each public @JavascriptInterface method of this object becomes callable from page script
        // as android.methodName(); WebView invokes them on a background thread, which is why each
        // method posts its work through runOnUiThread.
        mWebview.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void yinsizhengce() {
                Log.d("XXX", "yinsizhengce");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The outer runnable already runs on the UI thread, so this inner
                        // runOnUiThread executes its lambda immediately instead of queuing it.
                        activity.runOnUiThread(() -> {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("隐私协议");
                            // Non-cancelable, so back presses and outside taps do not close it;
                            // the only way out is the positive button, whose empty listener relies
                            // on AlertDialog dismissing itself after a button click.
                            builder.setCancelable(false);
                            builder.setView(R.layout.yinsixieyi);
                            builder.setPositiveButton("确定", (dialogInterface, i) -> {

                            });
                            AlertDialog dialog = builder.create();

                            dialog.show();

                        });
                    }
                });
            }



            @JavascriptInterface
            public void showBanner() {
                Log.d("XXX", "showBanner");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }


            @JavascriptInterface
            public void showIcon() {
                Log.d("XXX", "showIcon");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @JavascriptInterface
            public void closeIcon() {
                Log.d("XXX", "closeIcon");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @JavascriptInterface
            public void showChaPing() {
                Log.d("XXX", "showChaPing");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Shows a video ad for the shipin_chaping_ID slot; every callback here
                        // only logs, so the page never learns how this ad ended.
                        MetaAdApi.get().showVideoAd(MainApplication.shipin_chaping_ID, new IAdCallback.IVideoIAdCallback() {
                            @Override
                            public void onAdShow() {
                                Log.d("MetaAdApi", "onAdShow");
                            }

                            @Override
                            public void onAdShowFailed(int i, String s) {
                                Log.d("233chaping_ID", "id = " + MainApplication.shipin_chaping_ID);
                                Log.d("233onAdShowFailed", "s = " + s);
                                Log.d("233onAdShowFailed", "i = " + i);
                            }

                            @Override
                            public void onAdClick() {
                                Log.d("MetaAdApi", "onAdClick");
                            }

                            @Override
                            public void onAdClickSkip() {
                                Log.d("MetaAdApi", "onAdClickSkip");
                            }

                            @Override
                            public void onAdClose() {

                            }

                            @Override
                            public void onAdReward() {
                                Log.d("MetaAdApi", "onAdReward");
                            }

                            @Override
                            public void onAdClose(Boolean isFullPlay) {
                                Log.d("MetaAdApi", "onAdClose");
                            }
                        });

                    }
                });
            }

            @JavascriptInterface
            public void showChaPing_xitong() {
                Log.d("XXX", "showChaPing_xitong");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });
            }


            @JavascriptInterface
            public void showvideoAD() {
                Log.d("XXX", "showvideoAD");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Same call as showChaPing but for the video_ID slot; unlike that one,
                        // onAdReward here reports back to the page.
                        MetaAdApi.get().showVideoAd(MainApplication.video_ID, new IAdCallback.IVideoIAdCallback() {
                            @Override
                            public void onAdShow() {
                                Log.d("MetaAdApi", "onAdShow");
                            }

                            @Override
                            public void onAdShowFailed(int i, String s) {
                                Log.d("233video", "id = " + MainApplication.video_ID);
                                Log.d("233onAdShowFailed", "s = " + s);
                                Log.d("233onAdShowFailed", "i = " + i);
                            }

                            @Override
                            public void onAdClick() {
                                Log.d("MetaAdApi", "onAdClick");
                            }

                            @Override
                            public void onAdClickSkip() {
                                Log.d("MetaAdApi", "onAdClickSkip");
                            }

                            @Override
                            public void onAdClose() {

                            }

                            @Override
                            public void onAdReward() {
                                Log.d("MetaAdApi", "onAdReward");
                                // 奖励发放后通知页面
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mWebview == null) return; // 页面已销毁
                                        // Calls the page's global SDK.adSuccess(); the value
                                        // handed to onReceiveValue is ignored.
                                        mWebview.evaluateJavascript("SDK.adSuccess();", new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String value) {
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onAdClose(Boolean isFullPlay) {
                                Log.d("MetaAdApi", "onAdClose");
                            }
                        });

                    }
                });
            }

            @JavascriptInterface
            public void quitgame() {
                Log.d("XXX", "quitgame");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // finish() begins normal teardown, but System.exit(0) right after ends the
                        // whole process.
                        activity.finish();
                        System.exit(0);
                    }
                });
            }


        }, "android");


        // Only logs the title and load progress.
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("标题在这里");
                //title就是标题，我这里不需要改变
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the percentage is printed, e.g. 45 prints "加载进度45%"; exactly 100
                // prints it and also logs vg.
                if (newProgress < 100) {
                    String progress = newProgress + "%";
                    System.out.println("加载进度" + progress);
                } else if (newProgress == 100) {
                    String progress = newProgress + "%";
                    System.out.println("加载进度" + progress);
                    Log.i("qygad", vg + "");
                }
            }

        });


        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //开始处理这里

                System.out.println("开始加载了");
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                //在这里结束
                System.out.println("结束加载了");
            }
        });

        // Hands the activity and the fully configured WebView to H5BoxWebkit; the new instance is
        // not kept in any field of this class.
        new H5BoxWebkit(activity, mWebview);

        // onKeyDown uses audio for both volume keys without a null check, so it has to exist
        // before the first key event.
        audio = new AudioMngHelper(this);

    }


    /**
     * Back steps the WebView one entry back in its history; the volume keys pass the level
     * returned by subVoice100 or addVoice100 to setVoice100. Only the two volume keys return true,
     * consuming them so the system does not also change the volume; every other key, back
     * included, is reported as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("-------------onKeyDown--------keyCode" + keyCode);

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mWebview.goBack();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.setVoice100(audio.subVoice100());
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audio.setVoice100(audio.addVoice100());
        }
        return keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP;
    }

    public void tanchuan() {

    }


    @Override
    protected void onPause() {
        // mWebview.onPause pairs with mWebview.onResume in onResume, and TeaAgent.onPause pairs
        // with TeaAgent.onResume the same way.
        mWebview.onPause();
        super.onPause();
        TeaAgent.onPause(this);
        SDKDemoUtils.hideBottomUIMenu(activity);

    }

    @Override
    protected void onResume() {
        mWebview.onResume();
        // resumeTimers is process-wide: it restarts JavaScript timers for every WebView, not just
        // this one.
        mWebview.resumeTimers();
        super.onResume();
        TeaAgent.onResume(this);
        SDKDemoUtils.hideBottomUIMenu(activity);

    }

    @Override
    protected void onDestroy() {
        // The page is replaced with empty content first and its history cleared, then the view is
        // detached from its parent (the content frame set by setContentView) before destroy(), as
        // WebView expects; nulling the field afterwards is what the reward callback's check relies
        // on.
        if (mWebview != null) {
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }


    /**
     * 判断网络是否可用
     *
     * @param conn
     * @return
     */
    public static boolean isNetworkAvailable(Context conn) {
        // Returns true only when the service exists, an active network is reported, and it is both
        // connected and in the CONNECTED state; with no active network, getActiveNetworkInfo
        // returns null and the result is false.
        ConnectivityManager cm = (ConnectivityManager) conn.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
            if (netWorkInfo != null && netWorkInfo.isConnected() && netWorkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断网络是否可用（PING百度网站）
     *
     * @return
     */
    public static final boolean ping() {
        String result = null;
        Process p = null;
        try {
            // The host comes from the ping.address system property and falls back to the literal
            // default when that property is unset.
            String ip = System.getProperty("ping.address", "www.baidu.com");// ping 的地址，可以换成任何一种可靠的外网
            // -c 3 sends three echo requests and -w 100 caps the whole run at 100 seconds, so this
            // call can block its thread that long.
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);// ping网址3次
            // 读取ping的内容，可不加。
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // Output is drained completely before waitFor so the child process cannot stall on a
            // full output pipe; the text is only printed.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            System.out.println("------ping-----result content : " + stringBuffer.toString());
            // ping的状态
            int status = p.waitFor();
            // Exit status 0 means ping succeeded; any other status, or an IOException or
            // InterruptedException, falls through to return false.
            if (status == 0) {
                result = "success";
                return true;
            } else {
                result = "failed";
            }

        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            System.out.println("------result-----result =  " + result);
            // finally runs on every path, including after return true, so the child process is
            // destroyed in all cases.
            if (p != null) {
                p.destroy(); // 同时关闭进程的流及其上的 reader
            }
        }
        return false;
    }

    public static String getAndroidId(Context context) {
        // Looks up the ANDROID_ID key through the content resolver on every call; nothing is
        // cached.
        return Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    /**
     * 此处为android 6.0以上动态授权的回调，用户自行实现。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

    }


    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


}
