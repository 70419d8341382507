package com.quaronia.live.user.userprofile;

import com.quaronia.live.data.enumerable.User;

import org.jetbrains.annotations.NotNull;

import unnamed.LambdaBase;
import unnamed.UnaryFunction;
import unnamed.gg5;
import unnamed.gt5;
import unnamed.px1;

public final class UserBlockHandler extends LambdaBase implements UnaryFunction {
    public final User user;
    public final UserProfileV3Fragment fragment;

    public UserBlockHandler(User user, UserProfileV3Fragment fragment) {
        super(1);
        this.user = user;
        this.fragment = fragment;
    }

    /**
     * Updates the user captured at construction. Blocking also clears follow, and then the
     * fragment redraws its user state.
     */
    public final void onUserBlockResult(@NotNull String s) {
        px1.f(s, "s");
        user.userBlock = px1.a("yes", s);
        if (gg5.w("yes", s, true)) {
            user.follow = false;
        }

        UserProfileV3Fragment.refreshUserState(fragment);
    }

    @Override
    public Object invoke(Object o) {
        onUserBlockResult((String) o);
        return gt5.a;
    }
}
