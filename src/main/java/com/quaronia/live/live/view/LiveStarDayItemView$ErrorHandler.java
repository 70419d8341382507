/*
 * Error callback for the reward-claim request: whatever throwable arrives, it only shows a fixed
 * toast string, the same one shown when the claim returns false. One shared instance is kept in
 * INSTANCE.
 */
package com.quaronia.live.live.view;

import com.hjq.toast.Toaster;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LiveStarDayItemView$ErrorHandler extends Lambda implements Function1 {
    public static final LiveStarDayItemView$ErrorHandler INSTANCE;

    static {
        INSTANCE = new LiveStarDayItemView$ErrorHandler();
    }

    public LiveStarDayItemView$ErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        Toaster.show(2131821739);
    }
}
