// Stand-in for the self-promotion ad SDK (not published): a plain placeholder that names the app it
// shows; it reports onAdShown when it loads and onAdClicked when clicked.
package com.simplead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BannerAD extends TextView {
    private final AdSize size;
    private BannerADListener listener;
    private AdApp app;

    public BannerAD(Context context, AdSize size) {
        super(context);
        this.size = size;
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1565C0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (app != null && listener != null) {
                    listener.onAdClicked(app.packageName);
                }
            }
        });
    }

    public void setBannerADListener(BannerADListener listener) {
        this.listener = listener;
    }

    public void setAdSize(int width, int height) {
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void loadAd() {
        app = AdManager.getInstance().nextAd(size);
        if (app != null) {
            setText(app.packageName);
        }
        if (listener != null) {
            if (app == null) {
                listener.onAdFailed();
            } else {
                listener.onAdShown(app.packageName);
            }
        }
    }
}
