/*
 * Applies a block reply string to the given user, then asks the fragment to refresh that user's
 * displayed state.
 */
package com.quaronia.live.user.userprofile;

import com.quaronia.live.data.enumerable.User;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UserBlockHandler extends Lambda implements Function1 {
    public final User user;
    public final UserProfileV3Fragment fragment;

    public UserBlockHandler(User user, UserProfileV3Fragment fragment) {
        super(1);
        this.user = user;
        this.fragment = fragment;
    }

    public final void onUserBlockResult(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // userBlock needs exactly "yes", while follow is cleared by a case-insensitive match, so
        // "YES" leaves userBlock false yet still drops follow.
        user.userBlock = Intrinsics.areEqual("yes", s);
        if (StringsKt.equals("yes", s, true)) {
            user.follow = false;
        }

        // The refresh runs for every reply, including ones other than "yes".
        UserProfileV3Fragment.refreshUserState(fragment);
    }

    @Override
    public Object invoke(Object o) {
        onUserBlockResult((String) o);
        return Unit.INSTANCE;
    }
}
