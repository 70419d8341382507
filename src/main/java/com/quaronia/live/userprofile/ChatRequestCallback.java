package com.quaronia.live.userprofile;

import com.quaronia.live.user.userprofile.UserProfileV3Fragment;
import com.quaronia.live.helpers.events.RefreshChatListEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.ChatDataProvider;
import org.greenrobot.eventbus.EventBus;
import unnamed.ToastUtils2;

public final class ChatRequestCallback implements ChatDataProvider.SendCallback {
   public final UserProfileV3Fragment fragment;
   public final String uid;

   public ChatRequestCallback(UserProfileV3Fragment fragment, String uid) {
      this.fragment = fragment;
      this.uid = uid;
   }

   @Override
   public void onFailure(int code, @Nullable JSONObject data) {
      if (this.fragment.getActivity() != null) {
         // Error toasts appear only while the fragment is attached to an activity. Code 200200
         // gets its own message.
         if (code == 200200) {
            ToastUtils2.show(2131821799);
         } else {
            ToastUtils2.show(2131822228);
         }
      }
   }

   @Override
   public void onSuccess(long first, long second, int code, @NotNull JSONObject data) {
      // On success the fragment is told with source "profile", then a RefreshChatListEvent lets
      // listeners reload the chat list. None of this checks whether the fragment is still
      // attached.
      this.fragment.handleChatRequestSent("profile", this.uid);
      EventBus.getDefault().post(new RefreshChatListEvent());
      ToastUtils2.show(2131822234);
   }
}
