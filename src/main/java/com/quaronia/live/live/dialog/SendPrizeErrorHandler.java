/*
 * Handles a failed sendPrizeGift request: every throwable shows the same fixed toast, and the
 * error itself is not read.
 */
package com.quaronia.live.live.dialog;

import com.hjq.toast.Toaster;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SendPrizeErrorHandler extends Lambda implements Function1 {

    public static final SendPrizeErrorHandler INSTANCE = new SendPrizeErrorHandler();

    public final void invoke(Throwable th) {
        Toaster.show(2131821853);
    }

    /**
     * Casts the untyped argument and returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public SendPrizeErrorHandler() {
        super(1);
    }
}
