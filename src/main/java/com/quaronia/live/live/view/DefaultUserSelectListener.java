/*
 * A stateless singleton that takes a User, ignores it and returns Unit. When bit 0x20 of its mask
 * is set, the dialog's Companion factory uses INSTANCE as the user-select listener.
 */
package com.quaronia.live.live.view;

import com.quaronia.live.data.enumerable.User;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DefaultUserSelectListener extends Lambda implements Function1 {
    public static final DefaultUserSelectListener INSTANCE = new DefaultUserSelectListener();

    // Ignores the selected user.
    public final void onUserSelected(@NotNull User user) {
    }

    public DefaultUserSelectListener() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast to User, so a non-User argument fails with ClassCastException.
        this.onUserSelected((User) o);
        return Unit.INSTANCE;
    }
}
