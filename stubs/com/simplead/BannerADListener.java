// Stand-in for the self-promotion ad SDK (not published): the events of a banner.
package com.simplead;

public interface BannerADListener {
    void onAdShown(String packageName);

    void onAdFailed();

    void onAdClicked(String packageName);
}
