// Stand-in for the ad network's event log: writes each event to the Android log.
package com.ads.manager.core;

import android.util.Log;

public class AdEvents {
    public static void log(String message) {
        Log.i("AdEvents", message);
    }

    public static void event(String name) {
        Log.i("AdEvents", "event " + name);
    }
}
