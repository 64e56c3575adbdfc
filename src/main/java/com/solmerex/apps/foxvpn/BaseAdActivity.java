/*
 * Base for ad-carrying screens: each resume and pause is reported to AdManager after the
 * superclass call, so subclasses inherit this by extending it.
 */
package com.solmerex.apps.foxvpn;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.manager.core.AdManager;

public class BaseAdActivity extends AppCompatActivity {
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
}
