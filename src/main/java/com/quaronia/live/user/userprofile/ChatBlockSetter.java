package com.quaronia.live.user.userprofile;

import org.jetbrains.annotations.NotNull;

import unnamed.LambdaBase;
import unnamed.UnaryFunction;
import unnamed.gt5;
import unnamed.px1;

public final class ChatBlockSetter extends LambdaBase implements UnaryFunction {
    public final UserProfileV3Fragment fragment;

    public ChatBlockSetter(UserProfileV3Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void setChatBlock(@NotNull String s) {
        px1.f(s, "s");

        // chatBlock is set by comparing the reply with "yes"; an exception is logged and leaves
        // the previous value.
        try {
            fragment.getUser().chatBlock = px1.a("yes", s);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Object invoke(Object o) {
        setChatBlock((String) o);
        return gt5.a;
    }
}
