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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bkb.bzydwx.meta.R;
import com.lemuellabs.h5box.H5Box;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.lib.EventUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Hosts a WebView that loads the bundled web/index.html and exposes a JavaScript bridge named
 * "android" to that page. Volume keys are routed through AudioMngHelper.
 */
public class MainActivity extends Activity {

	public Activity activity;

	public Handler handlerinit = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	public Handler handlerjj = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		}
	};
	/**
	 * These three fields gate loginCallBack: it runs at most once, and only after the game has
	 * loaded and a non-empty id is known.
	 */
	public boolean isCallback = false;
	public String loginUID = "";
	public boolean isLoadGame = false;

	//声明WebView
	WebView mWebview ;
	TextView tishi;
	WebSettings mWebSettings;
	ViewGroup vg;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;

		//新建WebView
		mWebview = new WebView(this);
		//设置支持JavaScript
		mWebview.getSettings().setJavaScriptEnabled(true);
		// Pages loaded from file URLs may read other file URLs, but may not make requests to other
		// origins.
		mWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
		mWebview.getSettings().setAllowFileAccessFromFileURLs(true);

		//设置缓存
		mWebview.getSettings().setDomStorageEnabled(true);
		//设置缓存生效
		mWebview.getSettings().setAppCacheEnabled(true);

		//必须先声明，点击时才获得焦点
		mWebview.setFocusableInTouchMode(true);
		mWebview.setFocusable(true);

		//设置缓存位置
		String appCachePath = this.getApplication().getCacheDir().getAbsolutePath();
		// The returned path is discarded, but getDir still creates the "cache" directory if it
		// does not exist yet.
		getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();

		mWebview.getSettings().setAppCachePath(appCachePath);


		mWebview.getSettings().setDatabaseEnabled(true);
		mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		mWebview.getSettings().setAllowFileAccess(true);

		mWebSettings = mWebview.getSettings();
		//自适应屏幕
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		//加载需要显示的网页
		mWebview.loadUrl("file:///android_asset/web/index.html");
		//设置Web视图
		setContentView(mWebview);

		mWebview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				// Returning true after loading the URL here keeps every navigation inside this
				// WebView instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

		});


		mWebview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {

				System.out.println("标题在这里");
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress < 100) {
					String progress = newProgress + "%";
					System.out.println("加载进度" + progress);
				} else if (newProgress == 100) {
					String progress = newProgress + "%";
					System.out.println("加载进度" + progress);
				}
			}
		});

		//开始结束监听
		mWebview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				System.out.println("开始加载了");
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				System.out.println("结束加载了");
			}
		});

		//android与web交互接口：
		EventUtils.setRegister("mobile",true);
		// Bridge methods are called from JavaScript on a background thread, not the UI thread, so
		// any UI or SDK work is posted through runOnUiThread.
		mWebview.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void yinsizhengce() {
				Log.d("XXX","yinsizhengce");

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// This already runs on the UI thread, so this inner runOnUiThread executes
						// its action immediately.
						activity.runOnUiThread(() -> {
								AlertDialog.Builder builder = new AlertDialog.Builder(activity);
								builder.setTitle("隐私协议");
								// The dialog cannot be dismissed by back or an outside tap. Only
								// the positive button closes it.
								builder.setCancelable(false);
								builder.setView(R.layout.yinsixieyi);
								// 增加确定按钮
								builder.setPositiveButton("确定", (dialog, which) -> {

								});
								builder.create().show();
						});
					}
				});
			}

			@JavascriptInterface
			public void showBanner() {
				Log.d("XXX","showBanner");

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {

					}
				});
			}

			@JavascriptInterface
			public void showIcon() {
				Log.d("XXX","showIcon");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {

					}
				});
			}

			@JavascriptInterface
			public void closeIcon() {
				Log.d("XXX","closeIcon");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {

					}
				});
			}

			@JavascriptInterface
			public void showChaPing() {
				Log.d("XXX","showChaPing");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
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
							public void onAdReward() {
								Log.d("MetaAdApi", "onAdReward");
							}

							@Override
							public void onAdClose() {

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
				Log.d("XXX","showChaPing_xitong");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {

					}
				});
			}

			@JavascriptInterface
			public void showvideoAD() {
				Log.d("XXX","showvideoAD");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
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
							public void onAdReward() {
								Log.d("MetaAdApi", "onAdReward");

								// The page is notified only on reward. Failure and close produce
								// no callback into JavaScript.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (mWebview == null) return; // the screen was destroyed before the reward arrived
										mWebview.evaluateJavascript("SDK.adSuccess();", new ValueCallback<String>() {
											@Override
											public void onReceiveValue(String value) {

											}
										});
									}
								});
							}

							@Override
							public void onAdClose() {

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
				Log.d("XXX","quitgame");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// System.exit ends the process right after finish, so onDestroy and the
						// WebView cleanup there may not run.
						activity.finish();
						System.exit(0);
					}
				});
			}


		}, "android");


		// The instance is not stored. It only receives this activity and the WebView.
		new H5Box(activity, mWebview);
	    audio = new AudioMngHelper(this);



	}

	AudioMngHelper audio ;
	private void login(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("-------------onKeyDown--------keyCode"+keyCode);
		if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
			// Each volume key press goes through AudioMngHelper's 0 to 100 scale, one step per
			// event.
			audio.setVoice100(audio.subVoice100()) ;
		}
		if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
			audio.setVoice100(audio.addVoice100()) ;
		}

		// Volume keys are reported as handled, so the system does not change the volume a second
		// time. Other keys, back included, go on to the default handling.
		return keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		mWebview.onPause();
		super.onPause();
		TeaAgent.onPause(this);
		SDKDemoUtils.hideBottomUIMenu(activity);
	}

	@Override
	protected void onResume() {
		mWebview.onResume();
		// resumeTimers acts on JavaScript timers for all WebViews in the process, not just this
		// one.
		mWebview.resumeTimers();
		super.onResume();
		TeaAgent.onResume(this);
		SDKDemoUtils.hideBottomUIMenu(activity);
	}


	/**
	 * Perform any final cleanup before an activity is destroyed. This can happen either because the activity is finishing
	 * (someone called {@link Activity#finish} on it), or because the system is temporarily destroying this instance of the
	 * activity to save space. You can distinguish between these two scenarios with the {@link Activity#isFinishing} method.
	 *
	 * <p><em>Note: do not count on this method being called as a place for saving data! For example,
	 * if an activity is editing data in a content provider, those edits should be committed in either
	 * {@link Activity#onPause} or {@link Activity#onSaveInstanceState}, not here.</em> This method is usually implemented to
	 * free resources like threads that are associated with an activity, so that a destroyed activity does not leave such
	 * things around while the rest of its application is still running. There are situations where the system will simply
	 * kill the activity's hosting process without calling this method (or any others) in it, so it should not be used to do
	 * things that are intended to remain around after the process goes away.
	 *
	 * <p><em>Derived classes must call through to the super class's implementation of this method.
	 * If they do not, an exception will be thrown.</em></p>
	 *
	 * @see #onPause
	 * @see #onStop
	 * @see #finish
	 * @see #isFinishing
	 */
	@Override
	protected void onDestroy() {

		// Steps run in this order: blank the page, drop history, detach from the parent that
		// setContentView attached it to, then destroy. Destroying while still attached is not
		// allowed. Setting the field to null afterwards makes a second call skip this block.
		if (mWebview != null) {
			//将WebView加载空页面，清除内存
			mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			mWebview.clearHistory();
			//销毁
			((ViewGroup) mWebview.getParent()).removeView(mWebview);

			mWebview.destroy();
			mWebview = null;
		}

		super.onDestroy();
	}


	/**
	 * @param context
	 * @return 是否联上网?:
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Returns true only if an active network exists and reports itself connected. A missing
		// service or no active network gives false.
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
		if (connMgr != null) {
			NetworkInfo info = connMgr.getActiveNetworkInfo();
			if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}

	public static final boolean ping() {
		String address = System.getProperty("ping.address", "www.baidu.com");
		String result = null;
		Process p = null;
		try {
			//ping3次
			p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + address);
			InputStream input = p.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(input));
			StringBuffer stringBuffer = new StringBuffer();
			String content = "";
			// Output is drained fully before waitFor, so the child cannot stall on a full output
			// pipe.
			while ((content = in.readLine()) != null) {
				stringBuffer.append(content);
			}
			System.out.println("------ping-----result content : " + stringBuffer.toString());
			int status = p.waitFor();
			// Exit status 0 means at least one reply arrived. Any other status, an IOException or
			// an interrupt yields false.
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
			// destroy also closes the process's streams, and with them the reader on its output.
			if (p != null) {
				p.destroy();
			}
		}
		return false;
	}


	public static String getAndroidId(Context context) {
		// Returns the value stored under the ANDROID_ID key, or null if the setting is absent.
		return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public void loginCallBack() {
		// The assignment inside the log call updates loginUID on every call, even when a later
		// guard returns early.
		Log.d("qygad",loginUID = getAndroidId(MainActivity.this));

		Log.d("qygad","loadgame"+isLoadGame+"   loginuid = "+loginUID+"   isCallback =="+isCallback);

		if (isLoadGame==false) {
			return;
		}

		// A null id is not equal to "", so it passes this check.
		if ("".equals(loginUID)) {
			return;
		}

		if (isCallback){
			return;
		}
		// The flag is set before posting, so repeated calls from here on return at the guard
		// above.
		isCallback = true;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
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

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	public void tanchuan(){

	}





}
