/*
 * Initialises the application. On Play Store installs it enables ads and registers ad unit ids,
 * then initialises AdManager in every case. It also observes the process lifecycle so that each
 * time the app comes to the foreground, OpResumeActivity is launched to show an open ad, unless
 * ads are off or suppressed.
 */
package com.solmerex.apps.foxvpn;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ads.manager.core.AdEvents;
import com.ads.manager.core.AdManager;

import com.fxdev.vplib.core.ICSOpenVPNApplication;

public class MyApplication extends ICSOpenVPNApplication implements LifecycleObserver {

    /**
     * Static handle to the running application, set at the start of onCreate.
     */
    public static MyApplication instance;
    public static boolean suppressAds;


    /**
     * Returns true only when the installer package name equals the Play Store's. A null installer
     * or any thrown error gives false.
     */
    public boolean isInstalledFromPlayStore(){
        try {
            String installer = getPackageManager()
                    .getInstallerPackageName(this.getPackageName());

            if (installer != null && installer.equals("com.android.vending")) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so it is already set while the superclass initialises.
        instance = this;
        super.onCreate();
        // Ad unit ids are only registered for Play Store installs
        if (isInstalledFromPlayStore()) {
            AdManager.enableAds();
            // Ids are registered before AdManager.init below. Fallback ids follow for four of
            // these same first-two-argument pairs.
            AdManager.setAdUnitId(0, 3, "YOUR_AD_UNIT_ID_1");
            AdManager.setAdUnitId(1, 3, "YOUR_AD_UNIT_ID_2");
            AdManager.setAdUnitId(2, 3, "YOUR_AD_UNIT_ID_3");
            AdManager.setAdUnitId(0, 1, "YOUR_AD_UNIT_ID_4");
            AdManager.setAdUnitId(1, 1, "YOUR_AD_UNIT_ID_5");
            AdManager.setAdUnitId(2, 1, "YOUR_AD_UNIT_ID_6");
            AdManager.setAdUnitId(0, 0, "YOUR_AD_UNIT_ID_7");
            AdManager.setAdUnitId(1, 0, "YOUR_AD_UNIT_ID_8");
            AdManager.setAdUnitId(2, 0, "YOUR_AD_UNIT_ID_9");
            AdManager.setAdUnitId(0, 2, "YOUR_AD_UNIT_ID_10");
            AdManager.setFallbackAdUnitId(2, 3, "YOUR_AD_UNIT_ID_11");
            AdManager.setFallbackAdUnitId(2, 1, "YOUR_AD_UNIT_ID_12");
            AdManager.setFallbackAdUnitId(2, 0, "YOUR_AD_UNIT_ID_13");
            AdManager.setFallbackAdUnitId(0, 2, "YOUR_AD_UNIT_ID_14");

        }
        // Runs whether or not ads were enabled above.
        AdManager.init(this);
        // Observing ProcessLifecycleOwner makes onStart fire when the app as a whole reaches the
        // foreground, not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }



    // Shows the app-open ad screen when the app comes to the foreground
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // && binds tighter than ||, so this returns when ads are off and the open ad is not
        // forced, or whenever suppressAds is set.
        if (AdManager.noAds && !AdManager.isOpenAdForced() || suppressAds) {
            return;
        }
        if (AdManager.isOpenAdAvailable()) {
            // Skips the launch if a full-screen ad is already up. NEW_TASK is required because the
            // activity is started from the application context.
            if (!AdManager.isFullScreenAdShowing) {
                Intent it = new Intent(MyApplication.this, OpResumeActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            }
        } else {
            AdEvents.log("noopad");
        }
    }
}
