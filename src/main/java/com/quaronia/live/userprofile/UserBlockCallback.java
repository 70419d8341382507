/*
 * Applies a block or unblock result string to a given user and then has the profile fragment
 * refresh its state. The user is held apart from the fragment, so this object, not
 * fragment.getUser(), is the one changed.
 */
package com.quaronia.live.userprofile;

import com.quaronia.live.user.userprofile.UserProfileV3Fragment;
import com.quaronia.live.data.enumerable.User;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class UserBlockCallback extends Lambda implements Function1 {
   public final User user;
   public final UserProfileV3Fragment fragment;

   public UserBlockCallback(User user, UserProfileV3Fragment fragment) {
      super(1);
      this.user = user;
      this.fragment = fragment;
   }

   public final void onUserBlockResult(@NotNull String s) {
      // This check is exact, but the follow reset below ignores case, so "YES" clears follow
      // without setting userBlock.
      this.user.userBlock = "yes".equals(s);
      // Blocking a user also ends following them.
      if (StringsKt.equals("yes", s, true)) {
         this.user.follow = false;
      }

      UserProfileV3Fragment.refreshUserState(this.fragment);
   }

   @Override
   public Object invoke(Object value) {
      this.onUserBlockResult((String) value);
      return Unit.INSTANCE;
   }
}
