/*
 * Lets the user pick a server country from a fixed list of six and shows a large banner ad. The
 * chosen position is kept in the static selectedIndex, so the highlight is restored the next time
 * this screen opens. Leaving, whether by back, the back button or a selection when an interstitial
 * can be shown, goes through AdManager.showInterstitialWithCallback. Its callback sets
 * MainActivity.isFirstResume, starts MainActivity and finishes this screen, so navigation waits
 * for that callback.
 */
package com.solmerex.apps.foxvpn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.manager.core.AdManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vpn.servers.list.ServerItem;
import com.vpn.servers.list.ServerListAdapter;
import com.vpn.servers.list.ServerListDivider;

import java.util.ArrayList;
import java.util.List;

public class ServerActivity extends BaseAdActivity {
    public RecyclerView serverList;
    public FrameLayout adFrame;
    public ServerListAdapter adapter = null;
    public List<ServerItem> servers = new ArrayList<ServerItem>();

    /**
     * Static, so it outlives this activity. The value is an adapter position, for example 2 for
     * "DE".
     */
    public static int selectedIndex = 0;

    /**
     * Navigation happens only inside the callback. Errors there are swallowed, and false is always
     * returned.
     */
    public void goBackToMain() {
        AdManager.showInterstitialWithCallback(this, "serback", new Handler.Callback(){

            @Override
            public boolean handleMessage(Message msg) {
                try {
                    MainActivity.isFirstResume = true;
                    Intent goMain = new Intent(ServerActivity.this, MainActivity.class);
                    startActivity(goMain);
                    finish();
                } catch (Throwable e) {

                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        goBackToMain();
    }

    public final void showBannerAd() {
        AdManager.showLargeBanner("server", this, adFrame);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);


        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackToMain();
            }
        });

        serverList = findViewById(R.id.serverchildlist);
        serverList.setLayoutManager(new GridLayoutManager(this, 1));
        // Insertion order fixes the positions: US 0, UK 1, DE 2, CA 3, FR 4, JP 5.
        ServerItem temp = new ServerItem();
        temp.countryCode = "US";
        servers.add(temp);
        temp = new ServerItem();
        temp.countryCode = "UK";
        servers.add(temp);
        temp = new ServerItem();
        temp.countryCode = "DE";
        servers.add(temp);
        temp = new ServerItem();
        temp.countryCode = "CA";
        servers.add(temp);
        temp = new ServerItem();
        temp.countryCode = "FR";
        servers.add(temp);
        temp = new ServerItem();
        temp.countryCode = "JP";
        servers.add(temp);
        adapter = new ServerListAdapter(servers);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Saved before the ad check, so the choice is kept even when no interstitial
                // follows.
                selectedIndex = position;
                ((ServerListAdapter)adapter).setSelectedIndex(position);
                // When this is false, only the highlight changes and the screen stays open.
                if (AdManager.canShowInterstitial()) {
                    AdManager.showInterstitialWithCallback(ServerActivity.this, "sersltback", new Handler.Callback(){

                        @Override
                        public boolean handleMessage(Message msg) {
                            try {
                                MainActivity.isFirstResume = true;
                                Intent goMain = new Intent(ServerActivity.this, MainActivity.class);
                                startActivity(goMain);
                                finish();
                            } catch (Throwable e) {

                            }
                            return false;
                        }
                    });
                }
            }
        });
        serverList.setAdapter(adapter);
        serverList.addItemDecoration(new ServerListDivider(this, ServerListDivider.VERTICAL));

        // Restores the highlight from the static selection after the adapter is attached.
        adapter.setSelectedIndex(selectedIndex);
        // adFrame must be assigned before showBannerAd, which passes it to AdManager as the
        // container.
        adFrame = findViewById(R.id.adbg);
        showBannerAd();
    }
}
