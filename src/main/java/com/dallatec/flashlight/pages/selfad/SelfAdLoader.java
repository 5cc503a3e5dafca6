/*
 * Sets up the ad library's AdManager once per process and keeps it in a static field, registering
 * a fixed list of local banner images for the rectangle size. showSelfAd makes sure the manager
 * exists, then shows a SelfAdDialog only if the manager reports that a rectangle ad is available.
 */
package com.dallatec.flashlight.pages.selfad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.simplead.AdApp;
import com.simplead.AdManager;
import com.simplead.AdSize;

public class SelfAdLoader
{
	/**
	 * Each row holds a package name, an image file name under the selfad asset folder, and the
	 * checksum string passed with that image; loadSelfAds reads the three columns by index.
	 */
	static String[][] adEntries = {
			{"com.seaworldgame.klondike.solitaire",
					"klondike-2(md5-378a9ed2395f87ca012d83838b41eea6).rc.jpg",
					"378a9ed2395f87ca012d83838b41eea6"},
			{"com.shoreline.game.spider.solitaire",
					"spider-2(md5-8c9a196542142381bc283beeb05d8097).rc.jpg",
					"8c9a196542142381bc283beeb05d8097"},
			{"com.fruitgames.candy.blast.mania",
					"sweet-blast(md5-622adfb07d926f37c35d194dbf8bde51).jpg",
					"622adfb07d926f37c35d194dbf8bde51"},
			{"com.fruitgames.slot.machines",
					"slots(md5-83650f7a50b707bac81b30f0a17e6e0f).rc.jpg",
					"83650f7a50b707bac81b30f0a17e6e0f"},
			{"com.crazy.letter.wordsearch",
					"search(md5-1cc22a819cb5323ccc7bb7872bd06ad9).rc.jpg",
					"1cc22a819cb5323ccc7bb7872bd06ad9"},
	};

	private static AdApp createBannerAd(String packageName, String bannerName, String md5)
	{
		AdApp banner = new AdApp(packageName, ".");
		banner.addImage(bannerName, md5, AdSize.RECTANGLE);
		return banner;
	}

	private static void loadSelfAds(AdManager manager, Context context)
	{
		for (int i = 0; i < adEntries.length; i++)
		{
			String packageName = adEntries[i][0];
			String bannerName = adEntries[i][1];
			String md5 = adEntries[i][2];
			AdApp banner = createBannerAd(packageName, "selfad/" + bannerName, md5);
			manager.addAd(banner, context.getAssets());
		}
	}

	private static AdManager adManager;

	public static AdManager getAdManager(Context context)
	{
		// Later calls return the cached manager without calling init again. The field is set only
		// after init and loading finish, so if either throws, the next call starts over.
		if (adManager != null) return adManager;
		AdManager manager = AdManager.getInstance();
		manager.init("adserver.example", context, new AdSize[]{AdSize.RECTANGLE});
		loadSelfAds(manager, context);
		manager.loadAds(AdSize.RECTANGLE);
		adManager = manager;
		return adManager;
	}

	public static boolean showSelfAd(Activity activity, View.OnClickListener listener)
	{
		if (adManager == null) getAdManager(activity.getApplicationContext());
		boolean showed = adManager.hasAd(AdSize.RECTANGLE);
		// When no rectangle ad is ready, nothing is shown, false is returned and the listener is
		// never called.
		if (!showed) return false;
		new SelfAdDialog(activity, listener).show();
		return true;
	}
}
