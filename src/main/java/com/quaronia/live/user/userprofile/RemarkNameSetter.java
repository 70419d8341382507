/*
 * One-argument function that stores a received remark name on the fragment's current user; invoke
 * casts the argument to String and returns Unit.
 */
package com.quaronia.live.user.userprofile;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RemarkNameSetter extends Lambda implements Function1 {
    public final UserProfileV3Fragment fragment;

    public RemarkNameSetter(UserProfileV3Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void setRemarkName(String remarkName) {
        // Nothing checks the value, so a null remark name is stored as is.
        fragment.getUser().remarkName = remarkName;
    }

    @Override
    public Object invoke(Object o) {
        setRemarkName((String) o);
        return Unit.INSTANCE;
    }
}
