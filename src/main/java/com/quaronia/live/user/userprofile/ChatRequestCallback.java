/*
 * Handles the result of sending a chat request from the profile screen. On success it tells the
 * fragment, using the origin tag given to the constructor, posts a RefreshChatListEvent so chat
 * lists reload, and shows a confirmation toast. On failure it only shows a toast.
 */
package com.quaronia.live.user.userprofile;

import com.hjq.toast.Toaster;
import com.quaronia.live.helpers.events.RefreshChatListEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.ChatDataProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ChatRequestCallback implements ChatDataProvider.SendCallback {
    public final UserProfileV3Fragment fragment;
    public final String from;

    @Override
    public void onFailure(int err, @Nullable JSONObject extras) {
        // Error code 200200 gets its own message, and every other code shares one generic toast;
        // extras are ignored.
        if (err == 200200) {
            Toaster.show(2131821804);
        } else {
            Toaster.show(2131822232);
        }

    }

    @Override
    public void onSuccess(long id, long nonce, int code, @NotNull JSONObject data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The first argument is always "profile"; only from varies per callback.
        fragment.handleChatRequestSent("profile", from);
        EventBus.getDefault().post(new RefreshChatListEvent());
        Toaster.show(2131822238);
    }

    public ChatRequestCallback(UserProfileV3Fragment fragment, String from) {
        this.fragment = fragment;
        this.from = from;
    }
}
