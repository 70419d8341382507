package com.quaronia.live.userprofile;

import com.quaronia.live.user.userprofile.UserProfileV3Fragment;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.ChatHelper2;
import kotlin.Unit;

public final class ChildDialogOpener extends Lambda implements Function1 {
   public final UserProfileV3Fragment fragment;

   public ChildDialogOpener(UserProfileV3Fragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   /**
    * The tick value is ignored. The one-click notice dialog (when it is due) opens only while the
    * fragment has a context, keyed by the user's uid as a string; the user's notice switch is not
    * known here, so it counts as off, as in the chat screen's timer.
    */
   public final void openUserDialog(@Nullable Long tick) {
      if (this.fragment.getContext() != null) {
         ChatHelper2.showOneClickNoticeDialog(this.fragment.getChildFragmentManager(), String.valueOf(this.fragment.getUser().uid), false);
      }
   }

   @Override
   public Object invoke(Object value) {
      this.openUserDialog((Long) value);
      return Unit.INSTANCE;
   }
}
