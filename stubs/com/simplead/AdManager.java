// Stand-in for the self-promotion ad SDK (not published): keeps the apps added for each size; loadAds
// makes those of a size ready to show, in turn.
package com.simplead;

import android.content.Context;
import android.content.res.AssetManager;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    private static final AdManager instance = new AdManager();

    private final List<AdApp> added = new ArrayList<>();
    private final List<AdApp> loaded = new ArrayList<>();
    private int next;

    public static AdManager getInstance() {
        return instance;
    }

    public synchronized void init(String server, Context context, AdSize[] sizes) {
        added.clear();
        loaded.clear();
    }

    public synchronized void addAd(AdApp app, AssetManager assets) {
        added.add(app);
    }

    public synchronized void loadAds(AdSize size) {
        for (AdApp app : added) {
            if (app.images.containsKey(size) && !loaded.contains(app)) {
                loaded.add(app);
            }
        }
    }

    public synchronized boolean hasAd(AdSize size) {
        for (AdApp app : loaded) {
            if (app.images.containsKey(size)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The next ready app with an image of this size, or null.
     */
    synchronized AdApp nextAd(AdSize size) {
        for (int i = 0; i < loaded.size(); i++) {
            AdApp app = loaded.get(next++ % loaded.size());
            if (app.images.containsKey(size)) {
                return app;
            }
        }
        return null;
    }
}
