/*
 * Shared RxJava error callback; each Throwable from the background init stream goes to
 * CustomApplication.logError, which prints its stack trace.
 */
package com.dallatec.flashlight;

import rx.functions.Action1;

final class ErrorLogAction implements Action1<Throwable>{
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    public static Action1<Throwable> instance(){return INSTANCE;}

    private ErrorLogAction(){}

    @Override
    public void call(Throwable throwable) {
        CustomApplication.logError(throwable);
    }
}
