/*
 * Base for the app's tests. Before each test it fetches the application, runs the startup
 * provider, and sets every static field the screens share back to its fresh-process value, so each
 * test starts from the same state whatever an earlier one set. The helpers build resumed
 * activities, move the main looper on, and read the activities that the app started.
 */
package com.solmerex.apps.foxvpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.ads.manager.core.AdManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app as Android starts it (MyApplication, then the manifest's providers), with the screens'
 * static state as a fresh process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public Application app;

    @Before
    public void startProcess() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainActivity.isFirstResume = false;
        MainActivity.showRateBar = false;
        MainActivity.countryCode = "US";
        MainActivity.serverHosts = new String[0];
        ServerActivity.selectedIndex = 0;
        MyApplication.suppressAds = false;
        AdManager.isResumeScreenShowing = false;
        WallActivity.needsRefresh = true;
        WallInfoActivity.selectedImageUrl = "file:///android_asset/wall/7/1.png";
    }

    /** A Play Store install: the installer is set as the store would, then the app starts again. */
    public void installFromStore() {
        // onCreate runs again so the start code sees the store installer; StartTest then finds
        // AdManager.noAds turned false.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        app.onCreate();
    }

    public <T extends Activity> T start(Class<T> screen) {
        // setup takes the activity through create, start and resume, so its onResume logic has
        // already run when this returns.
        return Robolectric.buildActivity(screen).setup().get();
    }

    public void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The latest activity that the app started, once the main looper has run what is due. */
    public Intent next() {
        // Runs only the tasks already due; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is removed, so a second call gives the one started before it, as the rate
        // test in ScreensTest relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    public void assertOpens(Class<?> screen) {
        Intent intent = next();
        // A missing intent is compared as null, so the failure names the expected class against
        // null instead of throwing.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
    }
}
