/*
 * Function that unboxes its Number argument to a long. It passes the stored target and that value
 * to ChatDataProvider.markRead and returns the Single it gets back.
 */
package com.quaronia.live.chat.activity;

import unnamed.ChatDataProvider;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import kotlin.jvm.functions.Function1;

public final class ValueEqualsFunction extends Lambda implements Function1 {
    public final long target;

    public ValueEqualsFunction(long target) {
        super(1);
        this.target = target;
    }

    public final Single<? extends Boolean> observeEquals(long value) {
        return ChatDataProvider.markRead(this.target, value);
    }

    @Override
    public Object invoke(Object p1) {
        return this.observeEquals(((Number)p1).longValue());
    }
}
