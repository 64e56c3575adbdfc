/*
 * Drives MainActivity: connecting to the host at the picked index, the screens its buttons open,
 * the toast when no host matches, and the welcome-back screen that a resume without app navigation
 * brings up. Tests that set isFirstResume before start make the first resume count as navigation,
 * so no ResumeActivity intent gets in the way. The last test checks ResumeActivity's delayed
 * content and its way back to main.
 */
package com.solmerex.apps.foxvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ads.manager.core.AdManager;
import com.fxdev.vplib.core.VpnStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTest {
    @Test
    public void mainConnectsToThePickedServerAndOpensScreens() {
        // Index 2 is DE in SERVER_CODES and h2 in this host list.
        MainActivity.setServerHosts(new String[] {"h0", "h1", "h2"});
        ServerActivity.selectedIndex = 2;
        MainActivity.isFirstResume = true;
        MainActivity main = start(MainActivity.class);
        // isFirstResume was set, so this resume opens nothing and clears the flag.
        assertNull(next());
        assertFalse(MainActivity.isFirstResume);
        assertEquals("DE", main.codeText.getText().toString());
        assertEquals(R.drawable.flag_de, shadowOf(main.flagImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, main.rateBar.getVisibility());

        main.connectButton.performClick();
        // The test expects the connect to reach onStateChanged, which opens ConnectActivity.
        assertOpens(ConnectActivity.class);
        assertEquals("h2", VpnStatus.getHost());
        main.connectButton.performClick();
        // Lets the looper run the disconnect's callbacks and drops any intent they started.
        next();
        assertFalse(VpnStatus.isConnected());
        assertEquals("Connect", main.connectButton.getText().toString());

        main.findViewById(R.id.main_server).performClick();
        assertOpens(ServerActivity.class);
        main.findViewById(R.id.main_sys).performClick();
        assertOpens(SysActivity.class);
    }

    @Test
    public void noHostForThePickDoesNotConnect() {
        // No hosts were set, so index 0 is past the empty list and the toast names the reset code
        // US.
        MainActivity.isFirstResume = true;
        MainActivity main = start(MainActivity.class);
        main.connectButton.performClick();
        assertNull(next());
        assertFalse(VpnStatus.isConnected());
        assertEquals("No server host for US", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returnWithoutNavigationOpensWelcomeBackAndRateBarOpensRate() {
        MainActivity.showRateBar = true;
        // isFirstResume stays false here, so this resume counts as a return to the app.
        MainActivity main = start(MainActivity.class);
        assertOpens(ResumeActivity.class);
        assertEquals(View.VISIBLE, main.rateBar.getVisibility());
        main.rateBar.performClick();
        assertOpens(RateActivity.class);

        // With the resume screen already marked as showing, a fresh main screen opens nothing.
        AdManager.isResumeScreenShowing = true;
        start(MainActivity.class);
        assertNull(next());
    }

    @Test
    public void welcomeBackShowsAfterTwoSecondsAndReturnsToMain() {
        ResumeActivity resume = start(ResumeActivity.class);
        View background = resume.findViewById(R.id.bk_bg);
        // The content is hidden at first and shows only after 2000 ms of looper time.
        assertFalse(background.isShown());
        assertTrue(AdManager.isResumeScreenShowing);
        idleFor(2000);
        assertTrue(background.isShown());
        resume.findViewById(R.id.bk_btn).performClick();
        assertOpens(MainActivity.class);
        // Going back sets isFirstResume as ProxyActivity.openMain does, and clears the showing
        // mark.
        assertTrue(MainActivity.isFirstResume);
        assertFalse(AdManager.isResumeScreenShowing);
        assertTrue(resume.isFinishing());
    }
}
