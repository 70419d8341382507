package com.quaronia.live.userprofile;

import unnamed.Function1;
import unnamed.Lambda;
import unnamed.ToastUtils2;
import unnamed.Unit;

public final class ErrorToast extends Lambda implements Function1 {
   /**
    * Stateless, so one shared instance serves all callers. Every throwable shows the same toast
    * and is otherwise ignored.
    */
   public static final ErrorToast INSTANCE = new ErrorToast();

   public ErrorToast() {
      super(1);
   }

   public final void invoke(Throwable e) {
      ToastUtils2.show(2131821847);
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Throwable) value);
      return Unit.INSTANCE;
   }
}
