/*
 * Menu screen with four top buttons: three open RateActivity, ProxyActivity or AboutActivity and
 * finish this screen, and one shares the app without leaving. Both the on-screen back button and
 * system back show an ad, under the "sys" and "sysback" placements respectively, and return to
 * MainActivity only from the ad callback. A "sys" banner fills the adbg container.
 */
package com.solmerex.apps.foxvpn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import lib.ads.core.api.AdHelper;

public class SysActivity extends BaseAdActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys);
        findViewById(R.id.sys_topbtn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(SysActivity.this, RateActivity.class);
                    startActivity(intent);
                    // Finishing means returning from RateActivity does not land back on this menu.
                    finish();
                } catch(Throwable ex) {}
            }
        });
        findViewById(R.id.sys_topbtn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(SysActivity.this, ProxyActivity.class);
                    startActivity(intent);
                    finish();
                } catch(Throwable ex) {}
            }
        });
        findViewById(R.id.sys_topbtn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Sharing keeps this screen open, unlike the other three top buttons.
                    shareApp();
                } catch(Throwable ex) {}
            }
        });
        findViewById(R.id.sys_topbtn4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(SysActivity.this, AboutActivity.class);
                    startActivity(intent);
                    finish();
                } catch(Throwable ex) {}
            }
        });
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the "sys" placement, the same name as the banner, whereas system back uses
                // "sysback".
                AdHelper.showAd(SysActivity.this, "sys", new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        try {
                            // MainActivity is started fresh from the callback, and this screen
                            // finishes only after the ad step completes.
                            MainActivity.isFirstResume = true;
                            Intent intent = new Intent(SysActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } catch(Throwable ex) {}
                        return false;
                    }
                });
            }
        });
        // Runs once in onCreate, after every listener is set.
        AdHelper.showBanner("sys",this, findViewById(R.id.adbg));
    }

    /**
     * Sends a Play Store link built from getPackageName() as plain text; the chooser title is the
     * app name, and any failure is dropped here as well as by the caller.
     */
    public final void shareApp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name)));
        } catch(Throwable ex) {}
    }

    /**
     * No super call, so system back never closes the screen directly; leaving depends on AdHelper
     * invoking the callback.
     */
    @Override
    public void onBackPressed() {
        AdHelper.showAd(this, "sysback", new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    MainActivity.isFirstResume = true;
                    Intent intent = new Intent(SysActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Throwable ex) {}
                return false;
            }
        });
    }
}
