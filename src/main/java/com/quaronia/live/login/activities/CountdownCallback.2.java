package com.quaronia.live.login.activities;

import kotlin.Unit;
import unnamed.UnaryFunction;
import unnamed.LambdaBase;

/**
 * Turns countdown ticks into the resend label. It must be called on the main thread.
 */
public final class CountdownCallback extends LambdaBase implements UnaryFunction<Long, Unit> {
    public final int totalSeconds;
    public final LoginForgetPwdActivity activity;

    public CountdownCallback(int i, LoginForgetPwdActivity loginForgetPwdActivity) {
        super(1);
        this.totalSeconds = i;
        this.activity = loginForgetPwdActivity;
    }

    @Override
    public Unit invoke(Long l) {
        accept(l.longValue());
        return Unit.INSTANCE;
    }

    public final void accept(long j) {
        try {
            // Seconds left equals the total minus the tick. The result is clamped at zero if ticks
            // ever exceed the total.
            long j2 = this.totalSeconds - j;
            StringBuilder sb = new StringBuilder();
            sb.append("重新发送 ");
            if (j2 < 0) {
                j2 = 0;
            }
            sb.append(j2);
            sb.append('s');
            LoginForgetPwdActivity.bindingOf(this.activity).textView3.setText(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
