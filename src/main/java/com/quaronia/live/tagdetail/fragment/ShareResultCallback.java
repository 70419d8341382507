/*
 * Shows the result of a tag share sent from ShareClickListener. On success it logs the share
 * through the fragment, posts a RefreshChatListEvent on the default EventBus and shows a success
 * message.
 */
package com.quaronia.live.tagdetail.fragment;

import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.helpers.events.RefreshChatListEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.ChatDataProvider;

public class ShareResultCallback implements ChatDataProvider.SendCallback {
    public final ShareClickListener listener;

    public ShareResultCallback(ShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int errorCode, @Nullable JSONObject json) {
        // Failures show nothing once the fragment has no activity.
        if (listener.fragment.getActivity() == null) {
            return;
        }
        // Code 200200 gets the chat-ban message; every other code gets one other message.
        if (errorCode == 200200) {
            Toaster.show(R.string.chat_ban);
        } else {
            Toaster.show(2131822232);
        }
    }

    @Override
    public void onSuccess(long compositeId, long mid, int error_code, JSONObject json) {
        listener.fragment.logShareTagToUserTapped("tag", listener.userId);
        EventBus.getDefault().post(new RefreshChatListEvent());
        Toaster.show(R.string.share_success);
    }
}
