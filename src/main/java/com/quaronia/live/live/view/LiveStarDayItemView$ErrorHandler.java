package com.quaronia.live.live.view;

import com.hjq.toast.Toaster;

import unnamed.gt5;
import unnamed.qe1;
import unnamed.r82;

/**
 * Stateless error callback for award claims. The throwable is ignored and the same toast as a
 * failed claim is shown.
 */
public final class LiveStarDayItemView$ErrorHandler extends r82 implements qe1 {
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
        return gt5.a;
    }

    public final void invoke(Throwable throwable) {
        Toaster.show(2131821739);
    }
}
