/*
 * Turns any non-null input into a fresh three-value interval stream and otherwise ignores that
 * input. GiftContinuousSendView flat-maps its 300 ms timer tick through the shared INSTANCE to
 * drive its seconds label.
 */
package com.quaronia.live.live.gift.view;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Emits 1, 2 and 3, one value per second.
public final class CountdownSource extends Lambda<Publisher<? extends Long>> implements Function1<Long, Publisher<? extends Long>> {

    public static final CountdownSource INSTANCE = new CountdownSource();

    public CountdownSource() {
        super(1);
    }

    @Override
    public final Publisher<? extends Long> invoke(@NotNull Long l) {
        Intrinsics.checkNotNullParameter(l, "it");
        // Arguments are start 1, count 3, no initial delay and a one-second period. So 1 arrives
        // at once, 2 after one second and 3 after two seconds, and then the stream completes.
        return Flowable.intervalRange(1L, 3L, 0L, 1L, TimeUnit.SECONDS);
    }
}
