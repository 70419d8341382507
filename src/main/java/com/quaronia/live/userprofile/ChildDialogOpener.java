package com.quaronia.live.userprofile;

import com.quaronia.live.user.userprofile.UserProfileV3Fragment;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.ProfileDialogHelper;
import kotlin.Unit;

public final class ChildDialogOpener extends Lambda implements Function1 {
   public final UserProfileV3Fragment fragment;

   public ChildDialogOpener(UserProfileV3Fragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   /**
    * The tick value is ignored. The dialog opens only while the fragment has a context, keyed by
    * the user's uid as a string.
    */
   public final void openUserDialog(@Nullable Long tick) {
      if (this.fragment.getContext() != null) {
         ProfileDialogHelper.show(this.fragment.getChildFragmentManager(), String.valueOf(this.fragment.getUser().uid));
      }
   }

   @Override
   public Object invoke(Object value) {
      this.openUserDialog((Long) value);
      return Unit.INSTANCE;
   }
}
