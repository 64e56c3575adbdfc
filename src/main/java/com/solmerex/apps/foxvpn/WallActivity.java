package com.solmerex.apps.foxvpn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import lib.ads.core.api.AdHelper;
import lib.wall.core.api.WallAdapter;
import lib.wall.core.api.WallItem;
import lib.wall.core.api.WallItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WallActivity extends AppCompatActivity {

    /**
     * Starts true and is cleared by the first onResume that reads it; nothing in these files sets
     * it back to true.
     */
    public static boolean needsRefresh = true;

    public RecyclerView wallList;
    public WallAdapter wallAdapter = null;
    /**
     * Filled once in onCreate from the asset listing and handed to the adapter.
     */
    public List<WallItem> wallItems = new ArrayList<>();
    public FrameLayout adContainer;

    public void returnToMain() {
        AdHelper.showAd(this, "wallback", new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    MainActivity.isFirstResume = true;
                    Intent intent = new Intent(WallActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } catch(Throwable ex) {}
                return false;
            }
        });
    }
    public ArrayList<String> listAssetImages(String path) {
        ArrayList<String> urls = new ArrayList<>();
        try {
            String[] fileList = this.getAssets().list(path);
            for (String fileName : fileList) {
                urls.add("file:///android_asset/" + path + File.separator + fileName);
            }
        } catch(Throwable ex) {
            ex.printStackTrace();
        }
        return urls;
    }
    public final void loadBannerAd() {
        // Needs adContainer to be assigned already; onCreate sets it just before the first call.
        AdHelper.showBanner("wall", this, adContainer);
    }
    @Override
    public void onBackPressed() {
        returnToMain();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall);
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToMain();
            }
        });
        wallList = findViewById(R.id.walllist);
        // Three columns per row.
        wallList.setLayoutManager(new GridLayoutManager(this, 3));
        List<String> imageUrls = listAssetImages("wall/7");
        for (int i = 0; i < imageUrls.size(); i += 1) {
            WallItem item = new WallItem();
            item.imageUrl = imageUrls.get(i);
            wallItems.add(item);
        }
        wallAdapter = new WallAdapter(wallItems);
        wallAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int pos) {
                // Stored statically before the ad, because WallInfoActivity reads this field in
                // its onCreate.
                WallInfoActivity.selectedImageUrl = ((WallAdapter) baseQuickAdapter).getImageUrl(pos);
                AdHelper.showAd(WallActivity.this, "wallslt", new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        try {
                            Intent intent = new Intent(WallActivity.this, WallInfoActivity.class);
                            // This grid is not finished; the preview returns to it with CLEAR_TOP.
                            startActivity(intent);
                        } catch(Throwable ex) {}
                        return false;
                    }
                });
            }
        });
        wallList.setAdapter(wallAdapter);
        wallList.addItemDecoration(new WallItemDecoration(this, 1));
        // Assigned after the list setup but before loadBannerAd, which passes it to AdHelper.
        adContainer = findViewById(R.id.adbg);
        loadBannerAd();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Because onResume follows onCreate, the first instance after the class loads requests the
        // banner a second time here.
        if(needsRefresh) {
            needsRefresh = false;
            loadBannerAd();
        }
    }
}
