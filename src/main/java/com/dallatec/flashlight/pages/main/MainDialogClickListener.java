/*
 * Forwards every button click of a dialog, with the dialog and the pressed-button code, to the
 * owning CameraLightFragment's onPermissionDialogResult; create is the only way to build one.
 */
package com.dallatec.flashlight.pages.main;

import android.content.DialogInterface;

final class MainDialogClickListener implements DialogInterface.OnClickListener
{
	private final CameraLightFragment owner;

	private MainDialogClickListener(CameraLightFragment owner)
	{
		this.owner = owner;
	}

	public static DialogInterface.OnClickListener create(CameraLightFragment owner)
	{
		return new MainDialogClickListener(owner);
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		owner.onPermissionDialogResult(dialog, which);
	}
}
