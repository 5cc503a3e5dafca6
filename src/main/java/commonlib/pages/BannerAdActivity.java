package commonlib.pages;

import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Page with an optional banner. setContentView binds the views, then puts a banner into the ad
 * container and loads it when ads are enabled.
 */
public abstract class BannerAdActivity extends BaseActivity {
    protected AdView adView;

    protected abstract boolean isAdEnabled();

    protected abstract String getAdUnitId();

    protected abstract ViewGroup getAdContainer();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        if (isAdEnabled()) {
            adView = new AdView(this);
            adView.setAdUnitId(getAdUnitId());
            getAdContainer().addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
