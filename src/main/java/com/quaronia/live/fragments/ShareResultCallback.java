/*
 * Reports the outcome of a sticker share send. On success it logs the share with from type "act",
 * posts a RefreshChatListEvent on the default EventBus and shows a sent toast. On failure it shows
 * one of two error toasts.
 */
package com.quaronia.live.fragments;

import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.helpers.events.RefreshChatListEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.ChatDataProvider;

public class ShareResultCallback implements ChatDataProvider.SendCallback {
  public final ShareClickListener shareClickListener;

  @Override
  public void onSuccess(long messageId, long cursor, int sequence, JSONObject responseData) {
    shareClickListener.fragment.logShareActToUserTapped("act", shareClickListener.targetUid);
    EventBus.getDefault().post(new RefreshChatListEvent());
    Toaster.show(R.string.chat_send_common);
  }

  @Override
  public void onFailure(int errorCode, @Nullable JSONObject responseData) {
    // No toast is shown once the fragment has no activity. Error code 200200 gets its own message,
    // and every other code gets the normal error message.
    if (shareClickListener.fragment.getActivity() != null) {
      if (errorCode == 200200) {
        Toaster.show(R.string.chat_send_error_other);
      } else {
        Toaster.show(R.string.chat_send_error_normal);
      }
    }
  }

  public ShareResultCallback(ShareClickListener shareClickListener) {
    this.shareClickListener = shareClickListener;
  }
}
