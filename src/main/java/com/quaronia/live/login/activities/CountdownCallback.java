/*
 * Formats countdown ticks for the bind-phone screen. Each tick index passed to invoke is
 * subtracted from the starting seconds and shown, never below zero, on the activity's send-code
 * label.
 */
package com.quaronia.live.login.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CountdownCallback extends Lambda implements Function1 {
    public final int $seconds;
    public final LoginBindActivity this$0;

    public CountdownCallback(int i, LoginBindActivity loginBindActivity) {
        super(1);
        this.$seconds = i;
        this.this$0 = loginBindActivity;
    }

    public final void onTick(long j) {
        try {
            // With $seconds at 60, tick 0 shows 60s, tick 45 shows 15s and tick 60 shows 0s.
            long j2 = this.$seconds - j;
            String str = "重新发送 " + (j2 < 0 ? 0L : j2) + "s";
            LoginBindActivity.access$getBinding(this.this$0).tvSendCode.setText(str);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object invoke(Object o) {
        onTick(((Number) o).longValue());
        return Unit.INSTANCE;
    }

}
