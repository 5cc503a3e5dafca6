/*
 * Builds an interstitial ad for one ad unit from a context kept by the static factory. build only
 * creates the ad and sets its unit; loading is left to the caller, as AdManager.init does.
 */
package commonlib.ads;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Builds the interstitial for one ad unit: AdRequest.create(context, unitId).build().
 */
public class AdRequest {
    private final Context context;
    private final String adUnitId;

    private AdRequest(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public static AdRequest create(Context context, String adUnitId) {
        return new AdRequest(context, adUnitId);
    }

    public InterstitialAd build() {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        return interstitialAd;
    }
}
