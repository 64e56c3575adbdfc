// Stand-in for the VPN library's Application: its set-up starts the library's status with no
// connection, as no tunnel can run here.
package com.fxdev.vplib.core;

import android.app.Application;

public class ICSOpenVPNApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        VpnStatus.disconnect();
    }
}
