/*
 * Shows the app name and its version name in the about text, reusing ProxyActivity's setup and
 * back navigation through an overridden layoutId.
 */
package com.solmerex.apps.foxvpn;

import android.os.Bundle;
import android.widget.TextView;

/**
 * A screen like ProxyActivity, back button included, that shows the app's name and version.
 */
public class AboutActivity extends ProxyActivity {
    @Override
    public int layoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the package lookup throws, the version stays empty and the text ends in the name and
        // a space.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Throwable ex) {}
        ((TextView) findViewById(R.id.about_text)).setText(getString(R.string.app_name) + " " + version);
    }
}
