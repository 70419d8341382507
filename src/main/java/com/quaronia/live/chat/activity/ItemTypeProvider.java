/*
 * Type callback that returns the same item type for every item and position. It lets every model
 * of one class share a single view type in a multi-type adapter.
 */
package com.quaronia.live.chat.activity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ItemTypeProvider extends Lambda implements Function2 {
    public final int type;

    public ItemTypeProvider(int type) {
        super(2);
        this.type = type;
    }

    @NotNull
    public final Integer provideType(@NotNull Object item, int position) {
        Intrinsics.checkNotNullParameter(item, "$this$null");
        return this.type;
    }

    /**
     * The position is unboxed from a Number but does not affect the returned type.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        return this.provideType(p1, ((Number)p2).intValue());
    }
}
