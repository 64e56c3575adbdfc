/*
 * Shows the connected screen: the selected country's flag, live download and upload rates, a ping
 * figure and a banner ad. Rates arrive through VpnStatus.ByteCountListener, which is registered
 * only between onResume and onPause. Each exit path (back, the back button, wall or server tile)
 * starts another screen and finishes this one, so it does not stay on the back stack. openMain
 * also sets MainActivity's static flags before leaving.
 */
package com.solmerex.apps.foxvpn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.manager.core.AdManager;

import com.fxdev.vplib.core.VpnStatus;

public class ConnectActivity extends BaseAdActivity implements VpnStatus.ByteCountListener {

    public ImageView successImage;
    public FrameLayout adFrame;

    public TextView downloadText;
    public TextView uploadText;
    public TextView pingText;



    /**
     * Only downRate and upRate are displayed; the running totals are ignored.
     */
    @Override
    public void updateByteCount(final long inTotal, final long outTotal, final long downRate, final long upRate) {
        // The text views may only be changed on the UI thread, so formatting runs inside
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Integer division truncates the value: 999 shows "999 B/s", 1,000,000 still falls
                // in the KB band as "1000 KB/s", and 2,500,000 shows "2 MB/s".
                if (downRate < 1000) {
                    downloadText.setText("" + downRate + " B/s");
                } else if (downRate >= 1000 && downRate <= 1000*1000) {
                    downloadText.setText("" + (downRate / 1000) + " KB/s");
                } else {
                    downloadText.setText("" + (downRate / (1000*1000)) + " MB/s");
                }

                if (upRate < 1000) {
                    uploadText.setText("" + upRate + " B/s");
                } else if (upRate >= 1000 && upRate <= 1000*1000) {
                    uploadText.setText("" + (upRate / 1000) + " KB/s");
                } else {
                    uploadText.setText("" + (upRate / (1000*1000)) + " MB/s");
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on resume and removing on pause keeps the pair balanced, so a paused screen
        // stops receiving rate updates.
        VpnStatus.addByteCountListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VpnStatus.removeByteCountListener(this);
    }


    @Override
    public void onBackPressed() {
        openMain();
    }


    public final void openWall() {
        Intent intent = new Intent(ConnectActivity.this, WallActivity.class);
        startActivity(intent);
        finish();
    }
    public final void openMain() {
        // MainActivity reads these static flags when it resumes, so they must be set before it is
        // started.
        MainActivity.showRateBar = true;
        MainActivity.isFirstResume = true;
        Intent goMain = new Intent(ConnectActivity.this, MainActivity.class);
        startActivity(goMain);
        finish();
    }

    public final void showBannerAd() {
        AdManager.showBanner("conect", this, adFrame);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);

        downloadText = findViewById(R.id.connected_downtxt);
        uploadText = findViewById(R.id.connected_uptxt);
        pingText = findViewById(R.id.connected_pingtxt);
        successImage = findViewById(R.id.suc_cuy_img);
        adFrame = findViewById(R.id.adbg);

        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMain();
            }
        });

        findViewById(R.id.suc_wall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWall();
            }
        });

        findViewById(R.id.suc_cuy_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gosvr = new Intent(ConnectActivity.this, ServerActivity.class);
                startActivity(gosvr);
                finish();
            }
        });

        // The flag comes from MainActivity's static countryCode, which must already hold the
        // selected country.
        successImage.setImageDrawable(MainActivity.getFlagDrawable(this, MainActivity.countryCode));
        showBannerAd();
        // Math.random() is in [0,1), so the cast yields 0 to 49 and the shown value is 50 to 99.
        int randomPingTime = ((int) (Math.random() * 50)) + 50;
        pingText.setText(randomPingTime + "");
        // The wall button is made visible only when AdManager.noAds is false.
        if (!AdManager.noAds)
            findViewById(R.id.suc_wall).setVisibility(View.VISIBLE);
    }
}
