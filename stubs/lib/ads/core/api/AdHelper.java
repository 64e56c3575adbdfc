// Stand-in for the ad helper library: nothing to load, so it is always ready, and every ad it is
// asked for closes at once (the callback gets what == 1 on the main looper).
package lib.ads.core.api;

import android.app.Activity;
import android.os.Handler;
import android.widget.FrameLayout;

import com.ads.manager.core.AdManager;

public class AdHelper {
    public static boolean skipSplashAd;
    public static boolean inSplash;

    public static boolean isReady() {
        return true;
    }

    public static void showAd(Activity activity, String placement, Handler.Callback callback) {
        AdManager.closed(callback);
    }

    public static void showBanner(String placement, Activity activity, FrameLayout container) {
    }
}
