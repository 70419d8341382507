package com.quaronia.live.live.dialog;

import com.hjq.toast.Toaster;

import kotlin.jvm.internal.Lambda;
import unnamed.UnaryFunction;
import kotlin.Unit;

/**
 * Stateless handler for sendPrize errors. Every error shows the same toast, and the Throwable is
 * ignored.
 */
public final class SendPrizeErrorHandler extends Lambda implements UnaryFunction {

    public static final SendPrizeErrorHandler INSTANCE = new SendPrizeErrorHandler();

    public final void invoke(Throwable th) {
        Toaster.show(2131821853);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public SendPrizeErrorHandler() {
        super(1);
    }
}
