/*
 * Base activity for pages with a banner ad. It supplies the banner base class with the ad switch,
 * the ad unit id and the container, and it logs banner loads and clicks. The logging listener is
 * attached right after the layout is set and removed in onDestroy before the base class runs its
 * own teardown.
 */
package com.dallatec.flashlight.pages;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.android.gms.ads.AdListener;
import com.dallatec.flashlight.R;
import com.dallatec.flashlight.analytics.EventLogger;

import commonlib.prefs.AppPrefs;
import commonlib.pages.BannerAdActivity;

/**
 * Banner base activity. Ads are off when AppPrefs reports the app as ad-free.
 */
public class DefaultBannerAdActivity extends BannerAdActivity {
    @BindView(R.id.bannerAdFl) FrameLayout bannerAdFl;

    @Override
    protected boolean isAdEnabled() {
        return !AppPrefs.getInstance().isAdFree();
    }

    @Override
    protected String getAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    @Override
    protected ViewGroup getAdContainer() {
        return bannerAdFl;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // adView comes from the base class and may be null here; in that case no logging listener
        // is attached.
        if (adView != null) {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Logs the same unit id string that getAdUnitId returns.
                    EventLogger.logBannerClicked("ca-app-pub-0000000000000000/0000000000");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    EventLogger.logBannerShown("ca-app-pub-0000000000000000/0000000000");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.setAdListener(null);
        }
        super.onDestroy();
    }
}
