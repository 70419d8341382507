/*
 * A shared, stateless click handler that does nothing with the view it gets. Its invoke returns
 * Unit, so it can be used wherever a Function1 for views is expected but a click should have no
 * effect.
 */
package com.quaronia.live.chat.activity;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmptyClickListener extends Lambda implements Function1 {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    public EmptyClickListener() {
        super(1);
    }

    public final void onEmptyClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "it");
    }

    /**
     * Casts the argument to View, so any other type throws ClassCastException before the empty
     * handler runs.
     */
    @Override
    public Object invoke(Object p1) {
        this.onEmptyClick((View)p1);
        return Unit.INSTANCE;
    }
}
