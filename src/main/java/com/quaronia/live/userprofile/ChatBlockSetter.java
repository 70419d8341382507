/*
 * Sets the profile user's chatBlock flag from a string result and exposes that as a one-argument
 * Function1.
 */
package com.quaronia.live.userprofile;

import com.quaronia.live.user.userprofile.UserProfileV3Fragment;
import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ChatBlockSetter extends Lambda implements Function1 {
   public final UserProfileV3Fragment fragment;

   public ChatBlockSetter(UserProfileV3Fragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   public final void setChatBlock(@NotNull String s) {
      try {
         UserProfileV3Fragment fragment = this.fragment;
         // The equals call is case-sensitive and null-tolerant, so only exactly "yes" gives true,
         // while null or "YES" give false.
         fragment.getUser().chatBlock = "yes".equals(s);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public Object invoke(Object value) {
      this.setChatBlock((String) value);
      return Unit.INSTANCE;
   }
}
