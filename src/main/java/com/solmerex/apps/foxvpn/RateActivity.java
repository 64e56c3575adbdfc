/*
 * Asks the user for a star rating. Submit is shown after the first rating change. A rating above
 * 3.5 opens the Play Store listing; anything else shows a toast. Every exit sets
 * MainActivity.isFirstResume, starts MainActivity and finishes this screen.
 */
package com.solmerex.apps.foxvpn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

public class RateActivity extends BaseAdActivity {
    public ScaleRatingBar ratingBar;
    public View submitButton;
    /**
     * Stays 0 until the rating bar reports a change, so submitting without a change takes the
     * toast path.
     */
    public float rating = 0;
    /**
     * Opens the market URI pinned to the Play Store package. If it cannot be opened, the exception
     * is printed and swallowed, so the submit flow still returns to MainActivity.
     */
    public void openPlayStoreListing() {
        try {
            if (TextUtils.isEmpty(this.getPackageName())) return;
            final String appPackageName = this.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        MainActivity.isFirstResume = true;
        Intent goMain = new Intent(RateActivity.this, MainActivity.class);
        startActivity(goMain);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);

        submitButton = findViewById(R.id.rate_submit);
        ratingBar = findViewById(R.id.rate_bar);
        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                RateActivity.this.rating = rating;
                // Submit becomes visible on the first rating change.
                submitButton.setVisibility(View.VISIBLE);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goHome;
                // Strictly greater: 4.0 opens the store, while 3.5 and below only show the toast.
                // Both branches then go to MainActivity.
                if (rating > 3.5F) {
                    openPlayStoreListing();
                    MainActivity.isFirstResume = true;
                    goHome = new Intent(RateActivity.this, MainActivity.class);
                } else {
                    Toast.makeText(getApplicationContext(), "Thank you!", Toast.LENGTH_SHORT).show();
                    MainActivity.isFirstResume = true;
                    goHome = new Intent(RateActivity.this, MainActivity.class);
                }
                startActivity(goHome);
                finish();
            }
        });

        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.isFirstResume = true;
                Intent goMain = new Intent(RateActivity.this, MainActivity.class);
                startActivity(goMain);
                finish();
            }
        });
    }
}
