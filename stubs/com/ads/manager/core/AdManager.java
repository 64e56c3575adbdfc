// Stand-in for the ad network's manager: no ad can be had here, so nothing is shown. It keeps the
// state that the app reads, and every show call that takes a callback reports a closed ad (what == 1).
// init loads one app-open ad when ads are on; showing it uses it up, and no network loads another.
package com.ads.manager.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    public static boolean noAds = true;
    public static boolean isFullScreenAdShowing;
    public static boolean isResumeScreenShowing;

    private static boolean enabled;
    private static boolean openAdLoaded;
    private static Activity currentActivity;
    private static final Map<String, String> adUnitIds = new HashMap<>();

    public static void enableAds() {
        enabled = true;
    }

    /** Turns on the ads that enableAds asked for since the last init. */
    public static void init(Context context) {
        noAds = !enabled;
        openAdLoaded = enabled;
        enabled = false;
    }

    public static void setAdUnitId(int slot, int format, String id) {
        adUnitIds.put(slot + "/" + format, id);
    }

    public static void setFallbackAdUnitId(int slot, int format, String id) {
        adUnitIds.put(slot + "/" + format + "/fallback", id);
    }

    public static boolean isOpenAdForced() {
        return false;
    }

    public static boolean isOpenAdAvailable() {
        return openAdLoaded;
    }

    public static boolean canShowInterstitial() {
        return !noAds;
    }

    public static void showOpenAd(Activity activity, String placement, Handler.Callback callback) {
        openAdLoaded = false;
        closed(callback);
    }

    public static void showInterstitialWithCallback(Activity activity, String placement, Handler.Callback callback) {
        closed(callback);
    }

    public static void showInterstitial(Activity activity, String placement) {
    }

    public static void showBanner(String placement, Activity activity, FrameLayout container) {
    }

    public static void showLargeBanner(String placement, Activity activity, FrameLayout container) {
    }

    public static void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    public static void onActivityPaused(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    /** Reports a closed ad later on the main looper, never inside the show call. */
    public static void closed(Handler.Callback callback) {
        new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(1);
    }
}
