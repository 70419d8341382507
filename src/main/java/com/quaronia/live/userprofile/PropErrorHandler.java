/*
 * Logs errors from the prop dialog's playback setup under the tag PropDetailFragment; one shared
 * INSTANCE serves as that handler.
 */
package com.quaronia.live.userprofile;

import unnamed.Logger;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PropErrorHandler extends Lambda implements Function1  {
    public static final PropErrorHandler INSTANCE = new PropErrorHandler();

    public PropErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * Only the throwable's message is logged, so the stack trace is dropped.
     */
    public final void invoke(Throwable th) {
        Logger.log("PropDetailFragment", th.getMessage());
    }
}
