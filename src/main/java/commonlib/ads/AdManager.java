package commonlib.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import commonlib.prefs.AppPrefs;

/**
 * Keeps one interstitial loaded and shows it at most once per launch.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    private InterstitialAd interstitialAd;
    private AdCallbacks.BooleanCallback pendingCallback;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Keeps the interstitial and loads it. Once it is closed the callback of showInterstitial gets
     * true and the next one is loaded.
     */
    public void init(final InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdCallbacks.BooleanCallback callback = pendingCallback;
                pendingCallback = null;
                interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when one is loaded and none was shown this launch; otherwise the
     * callback gets false at once.
     */
    public void showInterstitial(AdCallbacks.BooleanCallback callback) {
        AppPrefs prefs = AppPrefs.getInstance();
        if (interstitialAd == null || !interstitialAd.isLoaded() || prefs.isInterstitialShown()) {
            callback.onResult(false);
            return;
        }
        prefs.setInterstitialShown(true);
        pendingCallback = callback;
        interstitialAd.show();
    }
}
