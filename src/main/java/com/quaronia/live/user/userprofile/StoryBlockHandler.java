/*
 * Handles the result of blocking or unblocking a user's stories. On success it copies the returned
 * block state onto the fragment's user and shows a confirmation toast; otherwise it leaves the
 * user unchanged and shows an error toast.
 */
package com.quaronia.live.user.userprofile;

import com.hjq.toast.Toaster;
import com.quaronia.live.data.enumerable.BlockUserData;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StoryBlockHandler extends Lambda implements Function1 {
    public final UserProfileV3Fragment fragment;

    public StoryBlockHandler(UserProfileV3Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onStoryBlockResult(@NotNull BlockUserData blockUserData) {
        Intrinsics.checkNotNullParameter(blockUserData, "blockUserData");
        String string;
        // storyBlock is written only when isSuccess is true, so a failed request keeps the
        // previous value.
        if (blockUserData.isSuccess()) {
            fragment.getUser().storyBlock = blockUserData.isBlock();
            string = fragment.getString(2131821854);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        } else {
            string = fragment.getString(2131821853);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        }

        // Both branches end with a non-null string, so exactly one toast is shown per result.
        Toaster.show(string);
    }

    @Override
    public Object invoke(Object o) {
        onStoryBlockResult((BlockUserData) o);
        return Unit.INSTANCE;
    }
}
