/*
 * Function1 callback that stores a new remark name on the profile fragment's user object, passing
 * a null name through as is; nothing on screen is refreshed here.
 */
package com.quaronia.live.userprofile;

import com.quaronia.live.user.userprofile.UserProfileV3Fragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RemarkNameSetter extends Lambda implements Function1 {
   public final UserProfileV3Fragment fragment;

   public RemarkNameSetter(UserProfileV3Fragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   public final void setRemarkName(String remarkName) {
      this.fragment.getUser().remarkName = remarkName;
   }

   @Override
   public Object invoke(Object value) {
      this.setRemarkName((String) value);
      return Unit.INSTANCE;
   }
}
