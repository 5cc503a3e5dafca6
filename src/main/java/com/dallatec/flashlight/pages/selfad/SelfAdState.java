/*
 * Holds two process-wide flags, whether an ad was shown and whether one was clicked; both stay
 * false until set and are read and written through static accessors.
 */
package com.dallatec.flashlight.pages.selfad;

public class SelfAdState
{
	private static boolean adShown;
	private static boolean adClicked;

	public static boolean getAdShown()
	{
		return adShown;
	}

	public static boolean getAdClicked()
	{
		return adClicked;
	}

	public static void setAdShown(boolean adShown)
	{
		SelfAdState.adShown = adShown;
	}

	public static void setAdClicked(boolean adClicked)
	{
		SelfAdState.adClicked = adClicked;
	}
}
