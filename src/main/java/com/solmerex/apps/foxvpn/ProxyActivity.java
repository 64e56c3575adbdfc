/*
 * Base for the simple sub-screens: onCreate sets whatever layout layoutId gives, so subclasses
 * override layoutId instead of calling setContentView. The layout must contain a backbtn view, and
 * both it and system back lead to openMain.
 */
package com.solmerex.apps.foxvpn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ProxyActivity extends BaseAdActivity {
    public int layoutId() {
        return R.layout.activity_proxy;
    }

    public final void openMain() {
        // Set before MainActivity starts, so its onResume does not take this for a return to the
        // app and open ResumeActivity.
        MainActivity.isFirstResume = true;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        openMain();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMain();
            }
        });
    }
}
