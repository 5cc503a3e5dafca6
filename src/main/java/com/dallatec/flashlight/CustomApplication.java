package com.dallatec.flashlight;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import butterknife.ButterKnife;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import com.dallatec.flashlight.analytics.EventLogger;
import com.dallatec.flashlight.pages.selfad.SelfAdLoader;

import commonlib.ads.AdManager;
import commonlib.ads.AdRequest;
import commonlib.prefs.AppPrefs;
import commonlib.util.CameraUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Application entry point. It also becomes the default handler for uncaught exceptions, which logs
 * the error and then ends the process.
 */
public class CustomApplication extends Application
        implements FlurryAgentListener, Thread.UncaughtExceptionHandler {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //Global handler (down below) logs the error and exits the app
        Thread.setDefaultUncaughtExceptionHandler(this);

        // disable butterknife debug logging
        ButterKnife.setDebug(false);

        //init app settings
        com.dallatec.flashlight.core.settings.AppSettings.init(getApplicationContext());

        // This is the commonlib AppPrefs, not the core settings initialised above. The feedback
        // texts are filled in here, before any dialog reads them.
        AppPrefs appSettings = AppPrefs.getInstance(getApplicationContext());
        configureFeedback(appSettings, getApplicationContext());

        // The ad manager is only initialised for users who are not ad-free.
        if (!appSettings.isAdFree()) {
            //TODO you must use your own Admob app id
            AdRequest admobRequest = AdRequest.create(this, "ca-app-pub-0000000000000000/0000000000");
            AdManager.getInstance().init(admobRequest.build());
        }

        //async init app. currently init self ad
        Observable.create(InitOnSubscribe.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(VoidSuccessAction.instance(), ErrorLogAction.instance());

        //init analytics
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withListener(this)
                .build(this, "YOUR_FLURRY_API_KEY");
    }

    /**
     * Init self ad
     */
    final void initSelfAd(Subscriber subscriber){
        // Runs on the io scheduler because onCreate subscribes with subscribeOn. It emits a single
        // null and then completes, so the success action runs once.
        SelfAdLoader.getAdManager(getApplicationContext());
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    /**
     * Success callback for the background init. The value it receives is always null.
     */
    static void ignoreResult(Void aVoid){}

    static void logError(Throwable e){
        e.printStackTrace();
    }

    @Override
    public void onTerminate() {
        // Ends the Flurry session before the application is torn down.
        FlurryAgent.onEndSession(getApplicationContext());
        super.onTerminate();
    }

    /**
     * Copies the rate and feedback dialog texts from string resources into the shared settings
     * object.
     */
    void configureFeedback(AppPrefs appSettings, Context context){
        appSettings.appName = context.getString(R.string.app_name);

        //set default message
        appSettings.rateButtonText = context.getString(R.string.rt_rt);
        appSettings.cancelButtonText = context.getString(R.string.rt_cancel);
        appSettings.rateMessage = context.getString(R.string.rt_message);
        appSettings.facebookText = context.getString(R.string.rt_fb);
        appSettings.secondRateMessage = context.getString(R.string.rt_message2);
        appSettings.noGooglePlayMessage = context.getString(R.string.no_google_play_app);
        appSettings.noEmailAppMessage = context.getString(R.string.no_sending_emails_app);
        appSettings.feedbackEmail = "feedback@mail.example";
    }

    /**
     * Flurry calls this when a session starts. Devices without a camera flash are recorded once
     * per session.
     */
    @Override
    public void onSessionStarted() {
        //Log an event if the device has no flash
        if (!CameraUtils.hasFlash(getApplicationContext())) {
            EventLogger.logDeviceNotSupported();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.d("CustomApplication", thread.getName());
        ex.printStackTrace();
        EventLogger.logAppError(thread, ex);
        // The previous default handler is never called. The process ends with status 0 after the
        // error is logged.
        System.exit(0); // Kills the process
    }
}
