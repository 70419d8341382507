/*
 * Adapts the countdown's numeric ticks to a Kotlin Function1 so that
 * AccountSetPasswordActivity.startCountdown can subscribe with it. invoke unboxes the Number, and
 * the label is written through the activity's binding accessor.
 */
package com.quaronia.live.settings.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Writes the remaining seconds onto the resend button on every tick
public final class CountdownCallback extends Lambda implements Function1 {
    public final int seconds;
    public final AccountSetPasswordActivity activity;

    public CountdownCallback(int i, AccountSetPasswordActivity accountSetPasswordActivity) {
        super(1);
        this.seconds = i;
        this.activity = accountSetPasswordActivity;
    }

    public final void updateCountdownText(long j) {
        try {
            // Clamped at zero. With seconds at 60, a tick of 60 gives 0, and any larger tick also
            // gives 0 instead of a negative count.
            long j2 = this.seconds - j;
            if (j2 < 0) {
                j2 = 0;
            }
            String str = "重新发送 " + j2 + 's';
            AccountSetPasswordActivity.access$getBinding(this.activity).titleText.setText(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Ticks arrive boxed, so any Number is accepted, and Unit is returned as Function1
        // requires.
        updateCountdownText(((Number) obj).longValue());
        return Unit.INSTANCE;
    }
}
