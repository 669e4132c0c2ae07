// Stand-in for androidx.multidex's MultiDexApplication, which is served only as an AAR: a plain Application.
package androidx.multidex;

import android.app.Application;

/**
 * Unlike androidx's MultiDexApplication, this does not install secondary dex files in
 * attachBaseContext.
 */
public class MultiDexApplication extends Application {
}
