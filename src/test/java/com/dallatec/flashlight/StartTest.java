/*
 * Tests the app's start and its analytics under Robolectric. The first test checks what the
 * application set up before any page and then opens the main page. The second checks that logged
 * events reach the Flurry shadow, and the third that the uncaught-exception handler logs an error
 * event and exits. Events are read from the static list of ShadowFlurryAgent, which the second
 * test clears first.
 */
package com.dallatec.flashlight;

import static com.dallatec.flashlight.TestDevice.app;
import static com.dallatec.flashlight.TestDevice.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dallatec.flashlight.analytics.EventLogger;
import com.dallatec.flashlight.core.settings.AppSettings;
import com.dallatec.flashlight.pages.main.MainActivity;
import com.simplead.AdSize;

import java.security.Permission;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import commonlib.ads.AdManager;
import commonlib.prefs.AppPrefs;

/**
 * The start of the app, and its analytics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFlurryAgent.class)
public class StartTest {
    @Test
    public void theApplicationSetsItselfUpAndTheMainPageOpens() throws Exception {
        assertSame(app(), Thread.getDefaultUncaughtExceptionHandler());
        assertEquals(1, AppSettings.getInstance().getFlashingSpeed());
        AppPrefs prefs = AppPrefs.getInstance();
        assertEquals("Flashlight", prefs.appName);
        assertEquals("feedback@mail.example", prefs.feedbackEmail);
        // One launch, since each test starts from empty preferences.
        assertEquals(1, prefs.getLaunchCount());
        // A one-element array lets the lambda store the result it is given.
        boolean[] interstitial = {false};
        AdManager.getInstance().showInterstitial(shown -> interstitial[0] = shown);
        assertTrue(interstitial[0]);
        // Polls up to 100 times at 50 ms, about five seconds, for the rectangle ad to arrive.
        for (int i = 0; i < 100 && !com.simplead.AdManager.getInstance().hasAd(AdSize.RECTANGLE); i++) {
            Thread.sleep(50);
        }
        assertTrue(com.simplead.AdManager.getInstance().hasAd(AdSize.RECTANGLE));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNotNull(main.getFragmentManager().findFragmentByTag("ScreenLightFragment"));
        ((CustomApplication) app()).onSessionStarted();
        assertTrue(ShadowFlurryAgent.events.contains("Device not support flash light"));
    }

    @Test
    public void eventsReachFlurryWithTheirParameters() {
        ShadowFlurryAgent.events.clear();
        EventLogger.logOpenFlashing(2);
        EventLogger.logBannerClicked("unit");
        assertEquals(Arrays.asList("open flashing {speed=2}", "click admob banner:unit"), ShadowFlurryAgent.events);
    }

    @Test
    public void anUncaughtExceptionIsLoggedAsAppErrorAndEndsTheProcess() {
        final int[] exitStatus = {-1};
        SecurityManager before = System.getSecurityManager();
        // The security manager turns System.exit into a SecurityException and records its status,
        // so the handler's exit can be seen without ending the test JVM; checkPermission allows
        // everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("worker"),
                    new IllegalStateException("broken"));
            // Reached only if the handler returns without trying to exit.
            fail("the process goes on");
        } catch (SecurityException expected) {
            assertEquals(0, exitStatus[0]);
        } finally {
            // Puts back the manager that was in place before, so later code runs as it did.
            System.setSecurityManager(before);
        }
        // The handler's event is the last one recorded.
        String event = ShadowFlurryAgent.events.get(ShadowFlurryAgent.events.size() - 1);
        assertTrue(event, event.startsWith("app error {"));
        assertTrue(event, event.contains("thread=worker"));
        assertTrue(event, event.contains("content=java.lang.IllegalStateException: broken"));
    }
}
