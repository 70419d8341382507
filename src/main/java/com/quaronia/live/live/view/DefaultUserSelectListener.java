package com.quaronia.live.live.view;

import com.quaronia.live.data.enumerable.User;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.UnaryFunction;

/**
 * No-op select listener that newInstance gives a dialog; it ignores the user and returns Unit.
 */
public final class DefaultUserSelectListener extends Lambda implements UnaryFunction {
    public static final DefaultUserSelectListener INSTANCE = new DefaultUserSelectListener();

    // Ignores the selected user.
    public final void onUserSelected(@NotNull User user) {
    }

    public DefaultUserSelectListener() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        this.onUserSelected((User) o);
        return Unit.INSTANCE;
    }
}
