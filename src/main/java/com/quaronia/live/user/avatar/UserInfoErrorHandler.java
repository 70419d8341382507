/*
 * Error callback for the user-info request: logs one fixed message and ignores the Throwable's
 * content.
 */
package com.quaronia.live.user.avatar;

import kotlin.jvm.internal.Lambda;
import unnamed.Logger;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class UserInfoErrorHandler extends Lambda implements Function1 {
    public static final UserInfoErrorHandler INSTANCE = new UserInfoErrorHandler();

    public UserInfoErrorHandler() {
        super(1);
    }

    /**
     * Generic bridge: casts to Throwable, runs the typed invoke and returns Unit.
     */
    @Override
    public Object invoke(final Object value) {
        this.invoke((Throwable)value);
        return Unit.INSTANCE;
    }

    public final void invoke(final Throwable it) {
        Logger.error("requestUserInfo error");
    }
}
