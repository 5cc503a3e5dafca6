/*
 * Shared RxJava success callback for the Void init stream; it passes the emitted null to
 * CustomApplication.ignoreResult, which does nothing with it.
 */
package com.dallatec.flashlight;

import rx.functions.Action1;

final class VoidSuccessAction implements Action1<Void>{
    private static final VoidSuccessAction INSTANCE = new VoidSuccessAction();

    public static Action1<Void> instance(){
        return INSTANCE;
    }

    private VoidSuccessAction(){}

    @Override
    public void call(Void aVoid) {
        CustomApplication.ignoreResult(aVoid);
    }
}
