/*
 * Receives payment results for a VipPayDialog. Success first runs the base listener's handling and
 * then the dialog's static success hook, which notifies the dialog's listener and dismisses it.
 * Failure and cancellation only toast the message that the payment layer passes in.
 */
package com.quaronia.live.user.vip.ui;

import com.hjq.toast.Toaster;

import org.jetbrains.annotations.Nullable;

import unnamed.PayListener;
import unnamed.PaySource;
import unnamed.PayType;

public final class PayCallback extends PayListener {

    public final VipPayDialog dialog;


    public PayCallback(VipPayDialog aVipPayDialog) {
        this.dialog = aVipPayDialog;
    }

    @Override
    public void onSuccess(@Nullable PayType payWay, @Nullable PaySource source, @Nullable String orderNo, @Nullable String message) {
        super.onSuccess(payWay, source, orderNo, message);
        VipPayDialog.handlePaySuccess(dialog);
    }

    @Override
    public void onFailure(@Nullable PayType payWay, @Nullable PaySource source, @Nullable String orderId, @Nullable String message) {
        Toaster.show(message);
    }

    @Override
    public void onCancel(@Nullable PayType payWay, @Nullable PaySource source, @Nullable String orderNo, @Nullable String message) {


        Toaster.show(message);
    }
}
