/*
 * Kotlin one-argument function object that takes a created pay order and starts payment with it.
 * It holds the pay handler, the result callback and the owning dialog. invoke casts its argument
 * to PayOrder and passes it to handleOrder, then returns Unit.
 */
package com.quaronia.live.user.vip.ui;

import com.quaronia.live.live.data.PayOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

import unnamed.ActivityReference;

    public final class PayOrderAction extends Lambda implements Function1 {

        public final ActivityReference activityRef;
        public final PayCallback callback;
        public final VipPayDialog dialog;

        public PayOrderAction(ActivityReference activityRef2, PayCallback payCallback, VipPayDialog aVipPayDialog) {
            // The value 1 passed to super is the function's arity, since it takes one argument.
            super(1);
            activityRef = activityRef2;
            callback = payCallback;
            dialog = aVipPayDialog;
        }

        public final void handleOrder(@Nullable PayOrder order) {
            // Nothing happens for a null order or a null handler. Otherwise the handler gets the
            // order, the callback and the dialog's current activity.
            if (order == null) {
                return;
            }
            if (activityRef != null) {
                activityRef.startPay(order, callback, dialog.getActivity());
            }
        }

        @Override
        public Object invoke(Object obj) {
            handleOrder((PayOrder) obj);
            return Unit.INSTANCE;
        }
    }
