/*
 * Adapts CustomApplication's self-ad setup to an RxJava OnSubscribe: each subscription calls
 * initSelfAd, which loads the ad manager, emits one null, then completes.
 */
package com.dallatec.flashlight;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs the app's background initialization.
 */
final class InitOnSubscribe implements Observable.OnSubscribe<Void>{
    private final CustomApplication app;

    private InitOnSubscribe(CustomApplication app){
        this.app = app;
    }

    public static Observable.OnSubscribe<Void> create(CustomApplication app){
        return new InitOnSubscribe(app);
    }

    @Override
    public void call(Subscriber<? super Void> subscriber) {
        app.initSelfAd(subscriber);
    }
}
