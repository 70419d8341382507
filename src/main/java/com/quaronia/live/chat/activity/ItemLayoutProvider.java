/*
 * Layout callback that returns the same layout resource for every item and position, whatever the
 * item is. This lets one adapter registration cover a whole model type with one layout.
 */
package com.quaronia.live.chat.activity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ItemLayoutProvider extends Lambda implements Function2 {
    public final int layoutRes;

    public ItemLayoutProvider(int layoutRes) {
        super(2);
        this.layoutRes = layoutRes;
    }

    @NotNull
    public final Integer provideLayout(@NotNull Object item, int position) {
        Intrinsics.checkNotNullParameter(item, "$this$null");
        return this.layoutRes;
    }

    /**
     * The position is unboxed from a Number but takes no part in the result.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        return this.provideLayout(p1, ((Number)p2).intValue());
    }
}
