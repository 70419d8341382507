/*
 * A one-argument callback that takes the chosen user info, does nothing with it and returns Unit.
 * ConfirmGiveUserDialog uses the shared INSTANCE as its confirmCallback until show sets another
 * one.
 */
package com.quaronia.live.prop.ui;

import com.quaronia.live.data.enumerable.SearchRelevanceUserData;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfirmGiveUserDialog$NoOpUserCallback extends Lambda implements Function1 {
    public static final ConfirmGiveUserDialog$NoOpUserCallback INSTANCE = new ConfirmGiveUserDialog$NoOpUserCallback();

    public ConfirmGiveUserDialog$NoOpUserCallback() {
        super(1);
    }

    public final void onUserSelected(@Nullable SearchRelevanceUserData.RelevanceUserInfo userInfo) {
    }

    @Override
    public Object invoke(Object o) {
        // A null argument passes the cast, but a non-null value of another type throws
        // ClassCastException.
        this.onUserSelected((SearchRelevanceUserData.RelevanceUserInfo) o);
        return Unit.INSTANCE;
    }
}
