/*
 * Handles the result of a story-block request for the profile fragment. On success it copies the
 * returned block flag into the fragment's user and shows one toast; on failure it shows a
 * different toast and leaves the user as it was.
 */
package com.quaronia.live.userprofile;

import com.quaronia.live.user.userprofile.UserProfileV3Fragment;
import com.quaronia.live.data.enumerable.BlockUserData;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.ToastUtils2;
import kotlin.Unit;

public final class BlockUserCallback extends Lambda implements Function1 {
   public final UserProfileV3Fragment fragment;

   public BlockUserCallback(UserProfileV3Fragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   public final void onBlockResult(@NotNull BlockUserData blockUserData) {
      String message;
      if (blockUserData.isSuccess()) {
         // The storyBlock field changes only on success, so a failed request never flips the flag
         // shown on the profile.
         this.fragment.getUser().storyBlock = blockUserData.isBlock();
         message = this.fragment.getString(2131821848);
      } else {
         message = this.fragment.getString(2131821847);
      }

      ToastUtils2.show(message);
   }

   @Override
   public Object invoke(Object value) {
      // This is the Function1 entry point, and the argument must be a BlockUserData or the cast
      // throws ClassCastException.
      this.onBlockResult((BlockUserData) value);
      return Unit.INSTANCE;
   }
}
