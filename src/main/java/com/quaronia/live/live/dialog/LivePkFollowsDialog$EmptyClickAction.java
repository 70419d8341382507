/*
 * Provides one shared, do-nothing click handler for a single View argument. Its untyped invoke
 * casts the argument to View and returns Unit, so it can go wherever a one-argument Kotlin
 * function is expected.
 */
package com.quaronia.live.live.dialog;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Arity 1 is passed to Lambda so callers see a one-argument function. The only instance is
 * INSTANCE, which is created once in the static initializer.
 */
public final class LivePkFollowsDialog$EmptyClickAction extends Lambda implements Function1 {
    @NotNull
    public static final LivePkFollowsDialog$EmptyClickAction INSTANCE;

    public LivePkFollowsDialog$EmptyClickAction() {
        super(1);
    }

    static {
        INSTANCE = new LivePkFollowsDialog$EmptyClickAction();
    }

    public final void invoke(@NotNull View it) {
    }

    /**
     * This is the untyped Function1 entry point. It throws ClassCastException if the argument is
     * not a View or null.
     */
    @Override
    public Object invoke(Object arg) {
        this.invoke((View) arg);
        return Unit.INSTANCE;
    }
}
