/*
 * Checks AppPrefs against the same "app_prefs" SharedPreferences file that it reads, writing to
 * the file directly to set stored booleans. The tests cover the launch count across getInstance
 * calls and which flags outlive a new instance.
 */
package commonlib.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Guards AppPrefs' launch counting, stored flags and the launch-only interstitial flag. */
@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences stored = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);

    @Test
    public void everyGetInstanceWithContextCountsALaunch() {
        // getInstance() without a context gives count 1 here, and the next getInstance(context)
        // gives 2.
        assertEquals(1, AppPrefs.getInstance().getLaunchCount());
        assertEquals(2, AppPrefs.getInstance(context).getLaunchCount());
    }

    @Test
    public void adFreeAndPurchasedFollowOnlyTheStoredBooleans() {
        AppPrefs prefs = AppPrefs.getInstance(context);
        assertFalse(prefs.isAdFree());
        assertFalse(prefs.isPurchased());

        // commit() writes at once, and the same prefs instance sees each change, so these getters
        // read the stored values on every call.
        stored.edit().putBoolean("adFree", true).commit();
        assertTrue(prefs.isAdFree());
        assertFalse(prefs.isPurchased());

        stored.edit().putBoolean("adFree", false).putBoolean("purchased", true).commit();
        assertFalse(prefs.isAdFree());
        assertTrue(prefs.isPurchased());
    }

    @Test
    public void dialogShownPersistsButInterstitialFlagLastsOneInstance() {
        AppPrefs first = AppPrefs.getInstance(context);
        first.setDialogShown(true);
        first.setInterstitialShown(true);
        assertTrue(first.isInterstitialShown());

        // A new instance reads dialogShown back from storage but starts with interstitialShown
        // false, so that flag lives in the instance only.
        AppPrefs next = AppPrefs.getInstance(context);
        assertTrue(next.isDialogShown());
        assertFalse(next.isInterstitialShown());
    }
}
