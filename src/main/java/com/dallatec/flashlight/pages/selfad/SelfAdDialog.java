/*
 * Builds a non-cancelable dialog that holds a close view and one rectangle banner ad sized to the
 * screen. Closing dismisses the dialog and then calls the caller's listener. Clicking the ad logs
 * the event, dismisses the dialog and finishes the activity. Shown and clicked events go to
 * EventLogger with the package name the ad library reports.
 */
package com.dallatec.flashlight.pages.selfad;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.analytics.EventLogger;
import com.simplead.AdSize;
import com.simplead.BannerAD;
import com.simplead.BannerADListener;

import commonlib.util.SizeUtils;

public class SelfAdDialog implements BannerADListener
{
	Activity activity;
	AlertDialog dialog;

	@BindView(R.id.closeIv)
	View closeIv;
	@BindView(R.id.selfAdFl)
	FrameLayout selfAdFl;

	public SelfAdDialog(final Activity activity, final View.OnClickListener listener)
	{
		this.activity = activity;
		View view = LayoutInflater.from(activity).inflate(R.layout.self_ad_dialog, null, false);
		// Must run before closeIv and selfAdFl are used below, because binding is what fills them.
		ButterKnife.bind(this, view);
		closeIv.setOnClickListener(SelfAdCloseListener.create(this, listener));
		BannerAD ad = new BannerAD(view.getContext(), AdSize.RECTANGLE);
		ad.setBannerADListener(this);
		DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
		// scale the 800x1040 ad to fit 70% of the screen
		float targetWidth = metrics.widthPixels * 0.7f;
		// On a 1080x1920 screen the target box is 756.0 by 1344.0; the int casts below drop any
		// fraction of the scaled size.
		float targetHeight = metrics.heightPixels * 0.7f;
		float[] size = SizeUtils.scaleToFit(800.0f, 1040.0f, targetWidth, targetHeight);
		ad.setAdSize((int) size[0], (int) size[1]);
		selfAdFl.addView(ad);
		ad.loadAd();
		// Not cancelable, so back presses and outside touches leave it open; only the close view
		// or an ad click dismisses it.
		dialog = new AlertDialog.Builder(activity, R.style.SelfDialog)
			.setCancelable(false)
			.create();
		dialog.setView(view);
	}

	final void dismissAndNotify(View.OnClickListener listener, View view)
	{
		dialog.dismiss();
		listener.onClick(view);
	}

	public AlertDialog show()
	{
		dialog.show();
		return dialog;
	}

	@Override
	public void onAdShown(String packageName)
	{
		EventLogger.logAdEvent(packageName);
	}

	@Override
	public void onAdFailed()
	{
	}

	@Override
	public void onAdClicked(String packageName)
	{
		EventLogger.logEarnEvent(packageName);
		// A click on the ad closes the dialog and ends the host activity.
		dialog.dismiss();
		activity.finish();
	}
}
