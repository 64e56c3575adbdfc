/*
 * Covers the secondary screens and how each one returns to MainActivity. It checks the connected
 * screen's flag, ping and speed text and its ad-only wallpaper entry, the server list's highlight
 * and pick, the settings entries, the rating flow, and the plain proxy and about screens. Tests
 * that call installFromStore first see the behaviour that needs ads turned on, such as the
 * wallpaper entry and the return to main after a pick.
 */
package com.solmerex.apps.foxvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fxdev.vplib.core.VpnStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {
    @Test
    public void connectedScreenShowsServerPingAndRatesAndReturns() {
        // ConnectActivity takes its flag from MainActivity.countryCode, so UK must show flag_uk.
        MainActivity.countryCode = "UK";
        ConnectActivity connect = start(ConnectActivity.class);
        assertEquals(R.drawable.flag_uk, shadowOf(connect.successImage.getDrawable()).getCreatedFromResId());
        int ping = Integer.parseInt(connect.pingText.getText().toString());
        // Only the 50 to 99 range is checked, not an exact value.
        assertTrue(ping >= 50 && ping <= 99);
        // Without installFromStore ads are off, so the wallpaper entry stays hidden.
        assertEquals(View.GONE, connect.findViewById(R.id.suc_wall).getVisibility());

        VpnStatus.updateByteCount(4000, 1000);
        VpnStatus.updateByteCount(9000, 3000);
        // The text follows the change between the two counts: 9000 - 4000 gives 5 KB/s down, and
        // 3000 - 1000 gives 2 KB/s up.
        assertEquals("5 KB/s", connect.downloadText.getText().toString());
        assertEquals("2 KB/s", connect.uploadText.getText().toString());

        connect.findViewById(R.id.backbtn).performClick();
        assertOpens(MainActivity.class);
        // Leaving the connected screen turns the rate bar on for main's next resume.
        assertTrue(MainActivity.showRateBar);
        assertTrue(MainActivity.isFirstResume);
    }

    @Test
    public void connectedScreenOpensServersAndWallpapersWhenAdsAreOn() {
        // Ads are on, so the wallpaper entry shows and both taps open their screens.
        installFromStore();
        ConnectActivity connect = start(ConnectActivity.class);
        View wall = connect.findViewById(R.id.suc_wall);
        assertEquals(View.VISIBLE, wall.getVisibility());
        wall.performClick();
        assertOpens(WallActivity.class);
        connect.findViewById(R.id.suc_cuy_bg).performClick();
        assertOpens(ServerActivity.class);
    }

    public int rowColor(ServerActivity screen, int row) {
        // Reads a row background as ServerListAdapter sets it: 0xFFFFCCBC for the picked row, 0
        // for the rest.
        return ((ColorDrawable) screen.serverList.getChildAt(row).getBackground()).getColor();
    }

    @Test
    public void serverPickIsKeptAndHighlightedAndBackGoesToMain() {
        ServerActivity servers = start(ServerActivity.class);
        String[] codes = {"US", "UK", "DE", "CA", "FR", "JP"};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(codes[i], ((TextView) servers.serverList.getChildAt(i).findViewById(R.id.item_code)).getText());
        }
        // selectedIndex was reset to 0, so the first row starts out highlighted.
        assertEquals(0xFFFFCCBC, rowColor(servers, 0));
        servers.serverList.getChildAt(3).performClick();
        // With ads off the pick stays on the list and opens nothing.
        assertNull(next());
        assertEquals(3, ServerActivity.selectedIndex);
        assertEquals(0xFFFFCCBC, rowColor(servers, 3));
        assertEquals(0, rowColor(servers, 0));
        assertFalse(servers.isFinishing());

        servers.onBackPressed();
        assertOpens(MainActivity.class);
        assertTrue(servers.isFinishing());
    }

    @Test
    public void serverPickReturnsToMainWhenAnInterstitialCanShow() {
        installFromStore();
        ServerActivity servers = start(ServerActivity.class);
        servers.serverList.getChildAt(1).performClick();
        // With ads on, the pick goes back to main and the index is still kept.
        assertOpens(MainActivity.class);
        assertEquals(1, ServerActivity.selectedIndex);
    }

    @Test
    public void settingsOpenEachEntryAndReturnToMain() {
        SysActivity sys = start(SysActivity.class);
        sys.findViewById(R.id.sys_topbtn1).performClick();
        assertOpens(RateActivity.class);
        sys.findViewById(R.id.sys_topbtn2).performClick();
        assertOpens(ProxyActivity.class);
        sys.findViewById(R.id.sys_topbtn3).performClick();
        // The share entry opens a chooser rather than a screen, so only its action is checked.
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        sys.findViewById(R.id.sys_topbtn4).performClick();
        assertOpens(AboutActivity.class);
        sys.findViewById(R.id.backbtn).performClick();
        assertOpens(MainActivity.class);
        // System back from a fresh settings screen returns to main as well.
        start(SysActivity.class).onBackPressed();
        assertOpens(MainActivity.class);
    }

    @Test
    public void rateAboveThreeAndAHalfOpensTheStoreListing() {
        RateActivity rate = start(RateActivity.class);
        assertEquals(View.GONE, rate.submitButton.getVisibility());
        ((ViewGroup) rate.ratingBar).getChildAt(3).performClick();
        // A rating makes the submit button appear; before it, the button is gone.
        assertEquals(View.VISIBLE, rate.submitButton.getVisibility());
        rate.submitButton.performClick();
        // Submit starts two intents: MainActivity last, so next gives it first and then the store
        // listing.
        assertOpens(MainActivity.class);
        Intent store = next();
        assertEquals("market://details?id=com.solmerex.apps.foxvpn", store.getDataString());
        // The listing intent is bound to the store's package, not left to any app that could open
        // it.
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(rate.isFinishing());

        rate = start(RateActivity.class);
        // Exactly 3.5 is not above the cutoff, so submit thanks the user with a toast instead of
        // opening the store.
        rate.rating = 3.5F;
        rate.submitButton.performClick();
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        assertOpens(MainActivity.class);
        start(RateActivity.class).onBackPressed();
        assertOpens(MainActivity.class);
    }

    @Test
    public void proxyAndAboutReturnToMain() {
        start(ProxyActivity.class).findViewById(R.id.backbtn).performClick();
        assertOpens(MainActivity.class);
        // Back from the proxy screen marks main's next resume as navigation.
        assertTrue(MainActivity.isFirstResume);
        AboutActivity about = start(AboutActivity.class);
        // The app name, a space, and the versionName that the test package reports.
        assertEquals("Fox VPN 1.0", ((TextView) about.findViewById(R.id.about_text)).getText().toString());
        about.findViewById(R.id.backbtn).performClick();
        assertOpens(MainActivity.class);
    }
}
