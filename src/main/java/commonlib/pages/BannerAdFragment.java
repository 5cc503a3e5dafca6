/*
 * A fragment base that adds a banner ad to the container its subclass names when ads are enabled,
 * destroys the banner with the fragment, and shows short Toast messages.
 */
package commonlib.pages;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Fragment with an optional banner. onViewCreated binds the views, then puts a banner into the ad
 * container and loads it when ads are enabled.
 */
public abstract class BannerAdFragment extends Fragment {
    protected AdView adView;

    protected abstract boolean isAdEnabled();

    protected abstract String getAdUnitId();

    protected abstract ViewGroup getAdContainer();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs before the ad block, so views the subclass binds are set when
        // getAdContainer is called.
        ButterKnife.bind(this, view);
        if (isAdEnabled()) {
            adView = new AdView(getActivity());
            adView.setAdUnitId(getAdUnitId());
            getAdContainer().addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onDestroy() {
        // adView stays null when ads were disabled, hence the check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public void showMessage(int resId) {
        // Resolves the string resource and shows it like any other message.
        showMessage(getString(resId));
    }

    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
