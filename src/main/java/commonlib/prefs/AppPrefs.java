package commonlib.prefs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

/**
 * The app's shared settings, kept in the "app_prefs" preferences file, and the rate-and-feedback
 * dialog built from the texts that the application fills in.
 */
public class AppPrefs {
    private static AppPrefs instance;

    private final SharedPreferences preferences;
    private boolean interstitialShown;

    public String appName;
    public String rateButtonText;
    public String cancelButtonText;
    public String rateMessage;
    public String facebookText;
    public String secondRateMessage;
    public String noGooglePlayMessage;
    public String noEmailAppMessage;
    public String feedbackEmail;

    /**
     * Called once per process by the application: it replaces the shared instance and counts a
     * launch.
     */
    public static AppPrefs getInstance(Context context) {
        instance = new AppPrefs(context);
        instance.preferences.edit().putInt("launchCount", instance.getLaunchCount() + 1).apply();
        return instance;
    }

    public static AppPrefs getInstance() {
        return instance;
    }

    private AppPrefs(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public int getLaunchCount() {
        return preferences.getInt("launchCount", 0);
    }

    /**
     * Billing sets no value here, so this stays false unless one is stored.
     */
    public boolean isAdFree() {
        return preferences.getBoolean("adFree", false);
    }

    public boolean isPurchased() {
        return preferences.getBoolean("purchased", false);
    }

    public boolean isDialogShown() {
        return preferences.getBoolean("dialogShown", false);
    }

    public void setDialogShown(boolean shown) {
        preferences.edit().putBoolean("dialogShown", shown).apply();
    }

    /**
     * Kept for this launch only.
     */
    public boolean isInterstitialShown() {
        return interstitialShown;
    }

    public void setInterstitialShown(boolean shown) {
        interstitialShown = shown;
    }

    /**
     * Rate opens the app's store page, feedback a mail to feedbackEmail, cancel closes. After the
     * first launch the second message is shown.
     */
    public void showDialog(final Activity activity) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    open(activity, new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())), noGooglePlayMessage);
                } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                    open(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail))
                            .putExtra(Intent.EXTRA_SUBJECT, appName), noEmailAppMessage);
                }
                dialog.dismiss();
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle(appName)
                .setMessage(getLaunchCount() > 1 ? secondRateMessage : rateMessage)
                .setPositiveButton(rateButtonText, listener)
                .setNeutralButton(facebookText, listener)
                .setNegativeButton(cancelButtonText, listener)
                .show();
    }

    private static void open(Activity activity, Intent intent, String noAppMessage) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, noAppMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
