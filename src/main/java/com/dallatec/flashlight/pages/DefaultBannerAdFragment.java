/*
 * Base fragment for pages with a banner ad. It supplies the banner base class with the ad switch
 * from AppPrefs, the ad unit id and the container, and it logs banner loads and clicks. The
 * logging listener is attached after the base onViewCreated has run, once the view exists, and
 * removed in onDestroy before the base class runs its own teardown.
 */
package com.dallatec.flashlight.pages;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.android.gms.ads.AdListener;
import com.dallatec.flashlight.R;
import com.dallatec.flashlight.analytics.EventLogger;

import commonlib.prefs.AppPrefs;
import commonlib.pages.BannerAdFragment;

/**
 * Banner base fragment. Ads are off when AppPrefs reports the app as ad-free.
 */
public class DefaultBannerAdFragment extends BannerAdFragment {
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
    public ViewGroup getAdContainer() {
        return bannerAdFl;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // adView belongs to the base class; when it is null, no listener is attached and no banner
        // events are logged.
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
    public void onDestroy() {
        if (adView != null) {
            adView.setAdListener(null);
        }
        super.onDestroy();
    }
}
