/*
 * Kotlin one-argument function that takes a reply string and records on the fragment's user
 * whether chat is blocked; invoke casts the argument to String and delegates to setChatBlock.
 */
package com.quaronia.live.user.userprofile;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ChatBlockSetter extends Lambda implements Function1 {
    public final UserProfileV3Fragment fragment;

    public ChatBlockSetter(UserProfileV3Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void setChatBlock(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");

        // Only the exact, case-sensitive string "yes" sets chatBlock to true, so "YES" or "no"
        // both give false; any exception here is printed, not rethrown.
        try {
            fragment.getUser().chatBlock = Intrinsics.areEqual("yes", s);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Object invoke(Object o) {
        setChatBlock((String) o);
        return Unit.INSTANCE;
    }
}
