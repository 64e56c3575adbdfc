/*
 * Shows a resume screen with a dismiss button. The background view appears two seconds after
 * creation. The button returns to MainActivity, clears AdManager.isResumeScreenShowing and
 * requests the "resume" interstitial before finishing. Back is ignored, so the button is the only
 * way out.
 */
package com.solmerex.apps.foxvpn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.manager.core.AdManager;

public class ResumeActivity extends AppCompatActivity {

    /**
     * Posts to the main looper, so the view is changed on the UI thread 2000 ms after onCreate.
     */
    public final void showBackgroundDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.bk_bg).setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume);
        showBackgroundDelayed();
        // An empty listener makes the background clickable, so it consumes taps instead of passing
        // them to views beneath.
        findViewById(R.id.bk_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.bk_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.isFirstResume = true;
                Intent goMain = new Intent(ResumeActivity.this, MainActivity.class);
                startActivity(goMain);
                // Cleared before the interstitial is requested, so AdManager no longer sees the
                // resume screen as showing.
                AdManager.isResumeScreenShowing = false;
                AdManager.showInterstitial(ResumeActivity.this, "resume");
                finish();
            }
        });
        // Set last in onCreate and cleared only by the button handler.
        AdManager.isResumeScreenShowing = true;
    }

    @Override
    public void onBackPressed() {

    }
}
