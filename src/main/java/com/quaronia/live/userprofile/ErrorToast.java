/*
 * Ignores the Throwable it gets and always shows one fixed error toast; it holds no state, so the
 * shared INSTANCE serves every caller.
 */
package com.quaronia.live.userprofile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.ToastUtils2;
import kotlin.Unit;

public final class ErrorToast extends Lambda implements Function1 {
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
