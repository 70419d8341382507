/*
 * Stateless error callback shared through INSTANCE: whatever Throwable arrives, it shows the same
 * fixed toast and ignores the error itself.
 */
package com.quaronia.live.user.userprofile;

import com.hjq.toast.Toaster;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ErrorToastHandler extends Lambda implements Function1 {
    public static final ErrorToastHandler INSTANCE = new ErrorToastHandler();

    @Override
    public Object invoke(Object o) {
        // The argument is cast to Throwable, so any other type fails with ClassCastException.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable e) {
        Toaster.show(2131821853);
    }

    public ErrorToastHandler() {
        super(1);
    }
}
