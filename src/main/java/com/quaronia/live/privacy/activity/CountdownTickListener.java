/*
 * Turns each countdown tick into the seconds still left out of totalSeconds and writes that
 * number, through a format string resource, into the action button text of the verify-code
 * activity. It is built by PrivacyVerifyCodeActivity.startCountdown and invoked once per emitted
 * value.
 */
package com.quaronia.live.privacy.activity;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CountdownTickListener extends Lambda implements Function1 {
    public final PrivacyVerifyCodeActivity activity;
    public final int totalSeconds;

    public CountdownTickListener(int i, PrivacyVerifyCodeActivity privacyVerifyCodeActivity) {
        super(1);
        this.totalSeconds = i;
        this.activity = privacyVerifyCodeActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each value arrives as a boxed Number, the Long emitted by the countdown, so it is
        // unboxed before use.
        updateCountdownText(((Number) p1).longValue());
        return Unit.INSTANCE;
    }

    public final void updateCountdownText(long seconds) {
        try {
            // With totalSeconds 60, tick 15 gives 45 and tick 60 gives 0; any tick past the total
            // is clamped so the text never shows a negative count.
            long remaining = this.totalSeconds - seconds;
            if (remaining < 0) {
                remaining = 0;
            }
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            PrivacyVerifyCodeActivity privacyVerifyCodeActivity = this.activity;
            String string = privacyVerifyCodeActivity.getString(2131822186);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String format = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(remaining)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            PrivacyVerifyCodeActivity.access$getBinding(privacyVerifyCodeActivity).actionText.setText(format);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
