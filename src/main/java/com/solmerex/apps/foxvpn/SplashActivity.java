/*
 * Runs the launch screen, which after a delay tied to AdHelper readiness either reveals the acc_bg
 * overlay or moves on to MainActivity, directly when AdHelper.skipSplashAd is set or after a
 * "splash1" ad. The overlay appears while the stored "WlVal" flag is 0; its accept button stores
 * 1, hides the overlay and shows a "welcome" ad before the same hand-off. onCreate also sets
 * AdHelper.inSplash and MyApplication.suppressAds and starts HostFetcher, whose result reaches
 * MainActivity through messageHandler. The static isShowing is true from the end of onCreate until
 * a hand-off or onDestroy.
 */
package com.solmerex.apps.foxvpn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import lib.ads.core.api.AdHelper;
import lib.ads.core.api.HostFetcher;

public class SplashActivity extends BaseAdActivity {
    /**
     * Static so other classes can read it; each hand-off to MainActivity and onDestroy set it back
     * to false.
     */
    public static boolean isShowing = false;

    /**
     * Overlay looked up in onCreate; it must be assigned before any delayed check can call
     * showBackground.
     */
    public View background;

    /**
     * Returns 0 when "WlVal" was never saved, so a fresh install gets the overlay; the accept
     * button's saveAcceptedState(1) is the only write in this file.
     */
    public int getAcceptedState() {
        return getSharedPreferences("all_info_data", MODE_PRIVATE).getInt("WlVal", 0);
    }

    // Waits for the ad helper to become ready, retrying a few times before moving on anyway.
    public final void scheduleMainOpen() {
        // Already ready: a single 1000 ms wait, then the same three-way choice used by every later
        // check.
        if (AdHelper.isReady()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With state 0 the splash stays on screen with the overlay visible and does
                    // not navigate until accept is tapped.
                    if (getAcceptedState() == 0) {
                        showBackground();
                    } else {
                        // When skipSplashAd is set the hand-off happens at once, with no ad.
                        if (AdHelper.skipSplashAd) {
                            // Every hand-off in this file runs the same five steps in this order:
                            // set the MainActivity flag, start it, clear inSplash, finish, clear
                            // isShowing.
                            MainActivity.isFirstResume = true;
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            AdHelper.inSplash = false;
                            finish();
                            isShowing = false;
                        } else {
                            openMainViaSplashAd();
                        }
                    }
                }
            }, 1000);
        } else {
            // Not ready yet: readiness is checked again at 3500 ms and, if needed, at 7000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AdHelper.isReady()) {
                        if (getAcceptedState() == 0) {
                            showBackground();
                        } else {
                            if (AdHelper.skipSplashAd) {
                                MainActivity.isFirstResume = true;
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(intent);
                                AdHelper.inSplash = false;
                                finish();
                                isShowing = false;
                            } else {
                                openMainViaSplashAd();
                            }
                        }
                    } else {
                        // Second wait; this runnable fires 7000 ms after the call.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (AdHelper.isReady()) {
                                    if (getAcceptedState() == 0) {
                                        showBackground();
                                    } else {
                                        if (AdHelper.skipSplashAd) {
                                            MainActivity.isFirstResume = true;
                                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            AdHelper.inSplash = false;
                                            finish();
                                            isShowing = false;
                                        } else {
                                            openMainViaSplashAd();
                                        }
                                    }
                                } else {
                                    // Third wait; at 10500 ms the choice runs with no readiness
                                    // check, so the splash never waits longer than that.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getAcceptedState() == 0) {
                                                showBackground();
                                            } else {
                                                if (AdHelper.skipSplashAd) {
                                                    MainActivity.isFirstResume = true;
                                                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                                    startActivity(intent);
                                                    AdHelper.inSplash = false;
                                                    finish();
                                                    isShowing = false;
                                                } else {
                                                    openMainViaSplashAd();
                                                }
                                            }
                                        }
                                    }, 3500);
                                }
                            }
                        }, 3500);
                    }
                }
            }, 3500);
        }
    }

    /**
     * commit() writes to disk synchronously before returning, so the flag is stored before the
     * overlay hides and the ad starts.
     */
    public void saveAcceptedState(int val) {
        getSharedPreferences("all_info_data", MODE_PRIVATE).edit().putInt("WlVal", val).commit();
    }

    public final void openMainViaSplashAd() {
        // Navigation lives in the callback, so the splash remains until AdHelper invokes it.
        AdHelper.showAd(this, "splash1", new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    MainActivity.isFirstResume = true;
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    AdHelper.inSplash = false;
                    finish();
                    isShowing = false;
                } catch(Throwable ex) {}
                return false;
            }
        });
    }

    public final void showBackground() {
        background.setVisibility(View.VISIBLE);
    }

    /**
     * Back is ignored with no super call, so the screen is left only through a hand-off or the
     * close button.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        background = findViewById(R.id.acc_bg);
        // Setting a click listener makes the overlay clickable, so taps on it are consumed and do
        // not reach the views underneath.
        findViewById(R.id.acc_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });
        // Shares a Play Store link built from this package name through a chooser titled with the
        // app name.
        findViewById(R.id.acc_priurl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name)));
                } catch(Throwable ex) {}
            }
        });
        // Closing finishes without saving a state, so the flag stays 0 and the overlay returns on
        // the next launch.
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finish();
                } catch(Throwable ex) {}
            }
        });
        findViewById(R.id.accept_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Saving 1 first means later launches skip the overlay even if the ad or the
                    // hand-off fails.
                    saveAcceptedState(1);
                    background.setVisibility(View.GONE);
                    AdHelper.showAd(SplashActivity.this, "welcome", new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            try {
                                MainActivity.isFirstResume = true;
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(intent);
                                AdHelper.inSplash = false;
                                finish();
                                isShowing = false;
                            } catch(Throwable ex) {}
                            return false;
                        }
                    });
                } catch(Throwable ex) {}
            }
        });
        // Called before inSplash is set, which is harmless because its runnables are posted at
        // least 1000 ms later on the main looper.
        scheduleMainOpen();
        AdHelper.inSplash = true;
        // Set here and not cleared anywhere in this file.
        MyApplication.suppressAds = true;
        try {
            // Any exception from starting the fetch is ignored; the splash flow does not depend on
            // its result.
            HostFetcher.fetch(this, messageHandler);
        } catch(Throwable ex) {}
        isShowing = true;
    }

    // Receives a "-"-separated host list (what == 1) and hands it to MainActivity.
    public Handler.Callback messageHandler = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    String msgStr = (String) msg.obj;
                    // For example "a-b-c" gives ["a", "b", "c"], while "---" gives an empty array,
                    // which the length check skips; a null obj throws and is swallowed.
                    String[] hosts = msgStr.split("-");
                    if (hosts.length > 0) {
                        MainActivity.setServerHosts(hosts);
                    }
                }
            } catch(Throwable ex) {}
            return false;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        isShowing = false;
    }
}
