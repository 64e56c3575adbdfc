/*
 * Hosts the app-open ad launched by MyApplication on foreground. onCreate asks AdManager to show
 * the ad and passes handlerCallback, which closes this screen when AdManager sends message 1. Back
 * is ignored, so only that callback ends the screen.
 */
package com.solmerex.apps.foxvpn;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.manager.core.AdEvents;
import com.ads.manager.core.AdManager;

public class OpResumeActivity extends AppCompatActivity {
    /**
     * Message 1 finishes the activity and clears isResumeScreenShowing. Errors are swallowed and
     * false is always returned.
     */
    public Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                if (message.what == 1) {
                    finish();
                    AdManager.isResumeScreenShowing = false;
                }
            } catch (Throwable e) {

            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opresume);

        AdEvents.event("showopresume");
        AdManager.showOpenAd(this, "opresume", handlerCallback);
        // Set after showOpenAd is requested and cleared again by handlerCallback.
        AdManager.isResumeScreenShowing = true;

    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.onActivityResumed(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager.onActivityPaused(this);
    }

    @Override
    public void onBackPressed() {

    }
}
