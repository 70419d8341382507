/*
 * A stateless singleton that takes a User, ignores it and returns Unit. LiveUserInfoDialog starts
 * its userSelectListener field with INSTANCE, so a dialog built without a factory has a select
 * action that does nothing.
 */
package com.quaronia.live.live.view;

import com.quaronia.live.data.enumerable.User;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmptyUserSelectListener extends Lambda implements Function1 {
    public static final EmptyUserSelectListener INSTANCE = new EmptyUserSelectListener();

    // Ignores the selected user.
    public final void onUserSelected(@NotNull User user) {
    }

    public EmptyUserSelectListener() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        this.onUserSelected((User) o);
        return Unit.INSTANCE;
    }
}
