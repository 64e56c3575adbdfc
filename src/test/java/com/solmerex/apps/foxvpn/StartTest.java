/*
 * Follows the app's start: ads turned on only for store installs, the splash screen's consent
 * overlay and its saved answer, the host list that the splash fetches into
 * MainActivity.serverHosts, and the app-open ad on a return to the foreground. saveConsent writes
 * the saved answer straight into the preferences, so the splash skips the overlay. returnToApp
 * runs a background-and-foreground cycle through ProcessLifecycleOwner.
 */
package com.solmerex.apps.foxvpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ads.manager.core.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

public class StartTest extends AppTest {
    public void saveConsent() {
        // commit writes synchronously, so the splash built next already reads the value.
        app.getSharedPreferences("all_info_data", 0).edit().putInt("WlVal", 1).commit();
    }

    /** The app comes back to the foreground, as the process lifecycle reports it. */
    public void returnToApp() {
        LifecycleRegistry lifecycle = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // ON_STOP drops the state to CREATED first, so ON_START is a real move up and its
        // observers are called.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Test
    public void startRegistersAdsOnlyForStoreInstalls() {
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // A fresh start has no store installer, so ads stay off.
        assertTrue(AdManager.noAds);
        installFromStore();
        // installFromStore runs onCreate again, which now turns ads on.
        assertFalse(AdManager.noAds);
    }

    @Test
    public void firstLaunchAsksConsentThenOpensMain() {
        SplashActivity closed = start(SplashActivity.class);
        closed.findViewById(R.id.close_btn).performClick();
        // Closing the splash finishes it without going on to main.
        assertTrue(closed.isFinishing());

        SplashActivity splash = start(SplashActivity.class);
        View overlay = splash.findViewById(R.id.acc_bg);
        assertEquals(View.GONE, overlay.getVisibility());
        // The consent overlay appears only after one second of looper time.
        idleFor(1000);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        splash.findViewById(R.id.acc_priurl).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The privacy entry shares a store link through a chooser; the shared text sits in the
        // wrapped intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.solmerex.apps.foxvpn", share.getStringExtra(Intent.EXTRA_TEXT));

        splash.findViewById(R.id.accept_btn).performClick();
        // Accepting stores state 1, hides the overlay and moves on to main.
        assertEquals(1, splash.getAcceptedState());
        assertEquals(View.GONE, overlay.getVisibility());
        assertOpens(MainActivity.class);
        assertTrue(splash.isFinishing());
        assertTrue(MainActivity.isFirstResume);
    }

    @Test
    public void savedConsentGoesStraightOnToMain() {
        saveConsent();
        SplashActivity splash = start(SplashActivity.class);
        idleFor(1000);
        assertEquals(View.GONE, splash.findViewById(R.id.acc_bg).getVisibility());
        assertOpens(MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void hostListReachesMainAndAFailedFetchKeepsSplashGoing() throws Exception {
        File hosts = File.createTempFile("hosts", ".txt");
        // The test expects the text to be split on '-' with empty parts dropped, so 'a-b-' gives
        // {a, b}.
        Files.writeString(hosts.toPath(), "a-b-");
        saveConsent();
        try {
            // Points the fetch at the temp file; the finally block clears it so other tests are
            // unaffected.
            System.setProperty("hostfetcher.url", hosts.toURI().toString());
            start(SplashActivity.class);
            // The fetch runs off the main thread. This loop waits up to about 2 s and runs the
            // looper each round, so the result can be delivered.
            for (int i = 0; i < 100 && MainActivity.serverHosts.length == 0; i++) {
                Thread.sleep(20);
                next();
            }
            assertArrayEquals(new String[] {"a", "b"}, MainActivity.serverHosts);

            MainActivity.serverHosts = new String[0];
            // With the file gone the fetch fails; the hosts stay empty, yet the splash still opens
            // main.
            hosts.delete();
            start(SplashActivity.class);
            Thread.sleep(200);
            idleFor(1000);
            assertEquals(0, MainActivity.serverHosts.length);
            assertOpens(MainActivity.class);
        } finally {
            System.clearProperty("hostfetcher.url");
        }
    }

    @Test
    public void openAdShowsOnReturnOnlyAfterTheSplash() {
        installFromStore();
        start(SplashActivity.class);
        // Right after the splash, a return to the app shows no open ad.
        returnToApp();
        assertNull(next());

        // MainActivity.onCreate clears MyApplication.suppressAds, so the next return opens
        // OpResumeActivity.
        MainActivity.isFirstResume = true;
        start(MainActivity.class);
        returnToApp();
        assertOpens(OpResumeActivity.class);
        // The ad closes with message 1, and only that message closes the screen.
        assertTrue(start(OpResumeActivity.class).isFinishing());
        // The closed ad finished the screen and cleared the resume-screen mark.
        assertFalse(AdManager.isResumeScreenShowing);
        // Built but not set up, so handleMessage reaches a screen that no ad has closed yet.
        OpResumeActivity opResume = Robolectric.buildActivity(OpResumeActivity.class).get();
        opResume.handlerCallback.handleMessage(Message.obtain(null, 2));
        assertFalse(opResume.isFinishing());

        // The one open ad is used up: the next return logs that there is none.
        shadowOf(app).clearNextStartedActivities();
        returnToApp();
        assertNull(next());
        // The log is searched by tag, because the missing ad shows up only there.
        assertTrue(ShadowLog.getLogsForTag("AdEvents").stream().anyMatch(log -> log.msg.equals("noopad")));
    }
}
