/*
 * Tests whether a tick value is even and logs it, wrapped as a one-argument function whose shared
 * INSTANCE a stream map step can call.
 */
package com.quaronia.live.live.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger;

// Maps a tick count to true when it is even.
public final class EvenTimeFilter extends Lambda implements Function1 {
    public static final EvenTimeFilter INSTANCE = new EvenTimeFilter();

    public EvenTimeFilter() {
        super(1);
    }

    public final Boolean invoke(final long n) {
        Logger.debug("Flowable", "aLong : " + n);
        final long longValue = n;
        return longValue % 2 == 0L;
    }

    @Override
    public Object invoke(Object p1) {
        // Any Number is narrowed to long before the evenness test.
        return this.invoke(((Number) p1).longValue());
    }
}
