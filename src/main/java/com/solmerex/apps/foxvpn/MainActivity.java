/*
 * Connects to or disconnects from the server picked on the server screen, shows that server's flag
 * and code, and routes to the other screens. Its state sits in static fields that other screens
 * write before they open it. ServerActivity.selectedIndex picks both the code from SERVER_CODES
 * and the host from serverHosts, showRateBar toggles the rate bar, and isFirstResume marks a
 * resume that the app itself caused. onResume rebuilds the view from that state and registers for
 * VPN state changes, and onPause unregisters, so only a resumed screen reacts to them; a reported
 * connect then opens the connected screen.
 */
package com.solmerex.apps.foxvpn;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ads.manager.core.AdManager;

import com.fxdev.vplib.core.VpnStatus;

import java.util.Arrays;

public class MainActivity extends BaseAdActivity implements VpnStatus.StateListener {
    /**
     * Set by the screen that opens this one, so the next resume is not taken for a return to the app.
     */
    public static boolean isFirstResume = false;
    /**
     * Read only in onResume, so a change shows from the next resume.
     */
    public static boolean showRateBar = false;
    /**
     * Overwritten from SERVER_CODES on every resume; the no-host toast names it.
     */
    public static String countryCode = "US";
    /**
     * Indexed by ServerActivity.selectedIndex; while it is empty, every connect attempt ends in
     * the no-host toast.
     */
    public static String[] serverHosts = new String[0];

    // The server list's order: ServerActivity.selectedIndex and the host list both follow it.
    public static final String[] SERVER_CODES = {"US", "UK", "DE", "CA", "FR", "JP"};
    /**
     * Same order as SERVER_CODES: FLAGS[i] belongs to SERVER_CODES[i], so index 2 gives DE and
     * flag_de.
     */
    public static final int[] FLAGS = {R.drawable.flag_us, R.drawable.flag_uk, R.drawable.flag_de,
            R.drawable.flag_ca, R.drawable.flag_fr, R.drawable.flag_jp};

    public ImageView flagImage;
    public TextView codeText;
    public Button connectButton;
    public View rateBar;

    public static void setServerHosts(String[] hosts) {
        serverHosts = hosts;
    }

    public static Drawable getFlagDrawable(Context context, String code) {
        // The code must be one of SERVER_CODES: any other gives indexOf -1 and an
        // ArrayIndexOutOfBoundsException.
        return ContextCompat.getDrawable(context, FLAGS[Arrays.asList(SERVER_CODES).indexOf(code)]);
    }

    /**
     * Starts the screen on top without finishing this one.
     */
    public final void open(Class<?> screen) {
        Intent intent = new Intent(MainActivity.this, screen);
        startActivity(intent);
    }

    /**
     * The button label is not touched here; onStateChanged sets it when the state change arrives.
     */
    public final void toggleConnection() {
        if (VpnStatus.isConnected()) {
            VpnStatus.disconnect();
            return;
        }
        int index = ServerActivity.selectedIndex;
        // Only the upper bound is checked: hosts {h0, h1, h2} with index 3 gives the toast instead
        // of a connect.
        if (index >= serverHosts.length) {
            Toast.makeText(this, "No server host for " + countryCode, Toast.LENGTH_SHORT).show();
            return;
        }
        VpnStatus.connect(serverHosts[index]);
    }

    @Override
    public void onStateChanged(boolean connected) {
        connectButton.setText(connected ? "Disconnect" : "Connect");
        // Only a connect opens ConnectActivity; a disconnect just relabels the button.
        if (connected) {
            open(ConnectActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The splash is over, so the app-open ad may show again.
        MyApplication.suppressAds = false;

        flagImage = findViewById(R.id.main_flag);
        codeText = findViewById(R.id.main_code);
        connectButton = findViewById(R.id.main_connect);
        rateBar = findViewById(R.id.main_ratebar);

        findViewById(R.id.main_server).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(ServerActivity.class);
            }
        });
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleConnection();
            }
        });
        findViewById(R.id.main_sys).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(SysActivity.class);
            }
        });
        rateBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(RateActivity.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // selectedIndex must lie within SERVER_CODES; the code it gives then decides the flag and
        // the text.
        countryCode = SERVER_CODES[ServerActivity.selectedIndex];
        flagImage.setImageDrawable(getFlagDrawable(this, countryCode));
        codeText.setText(countryCode);
        connectButton.setText(VpnStatus.isConnected() ? "Disconnect" : "Connect");
        rateBar.setVisibility(showRateBar ? View.VISIBLE : View.GONE);
        // Paired with removeStateListener in onPause, so state changes reach this screen only
        // while it is resumed.
        VpnStatus.addStateListener(this);
        // A resume that no screen of the app asked for is a return to the app.
        if (isFirstResume) {
            // The flag is one-shot: it is cleared here so that the next resume without it counts
            // as a return.
            isFirstResume = false;
        } else if (!AdManager.isResumeScreenShowing) {
            // Skipped while AdManager marks the resume screen as showing, so that screen is not
            // opened twice.
            open(ResumeActivity.class);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VpnStatus.removeStateListener(this);
    }
}
