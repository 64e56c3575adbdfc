/*
 * Previews the wallpaper chosen in WallActivity, read from the static selectedImageUrl, and sets
 * it as the system wallpaper. Glide draws the preview from the asset URL, and applyWallpaper
 * strips the URL prefix to open the same asset as a stream for WallpaperManager. Success, back and
 * the back button all go to returnToWallList.
 */
package com.solmerex.apps.foxvpn;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.InputStream;

public class WallInfoActivity extends AppCompatActivity {

    public ImageView wallPreview;
    /**
     * Set by WallActivity before this screen starts; the default points at the first image of the
     * "wall/7" folder.
     */
    public static String selectedImageUrl = "file:///android_asset/wall/7/1.png";
    public static String selectedAssetPath = "wall/7/1.png";
    /**
     * Starts a new WallActivity instance, whose onCreate rebuilds the list, in place of the one below.
     */
    public void returnToWallList() {
        Intent intent = new Intent(this, WallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    public final void applyWallpaper() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        try {
            String fileName = selectedImageUrl.substring("file:///android_asset/".length());
            InputStream is = getAssets().open(fileName);
            try {
                // The finally block closes the stream even if setting the wallpaper fails.
                wallpaperManager.setStream(is);
            } finally {
                is.close();
            }
            // Only a successful set leaves this screen; on any failure the error toast shows and
            // the preview stays open.
            Toast.makeText(WallInfoActivity.this, "Wallpaper set success", Toast.LENGTH_SHORT).show();
            returnToWallList();
        } catch (Throwable ex) {
            ex.printStackTrace();
            Toast.makeText(WallInfoActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBackPressed() {
        returnToWallList();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_info);
        wallPreview = findViewById(R.id.wallinfo_bgimg);
        // Loads center-cropped, with the placeholder drawable shown until the image arrives.
        Glide.with(this).load(selectedImageUrl).centerCrop().placeholder(R.drawable.fox_wp_jiazaibg).into(wallPreview);
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToWallList();
            }
        });
        findViewById(R.id.setbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWallpaper();
            }
        });
    }
}
