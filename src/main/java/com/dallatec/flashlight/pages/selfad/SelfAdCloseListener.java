/*
 * Click handler for the ad dialog's close view: it closes the given SelfAdDialog through
 * dismissAndNotify, which then passes the clicked view on to the caller's listener.
 */
package com.dallatec.flashlight.pages.selfad;

import android.view.View;

final class SelfAdCloseListener implements View.OnClickListener
{
	private final SelfAdDialog dialog;
	private final View.OnClickListener listener;

	private SelfAdCloseListener(SelfAdDialog dialog, View.OnClickListener listener)
	{
		this.dialog = dialog;
		this.listener = listener;
	}

	public static View.OnClickListener create(SelfAdDialog dialog, View.OnClickListener listener)
	{
		return new SelfAdCloseListener(dialog, listener);
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismissAndNotify(listener, view);
	}
}
