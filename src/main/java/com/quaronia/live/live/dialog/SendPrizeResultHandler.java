/*
 * Handles a successful sendPrizeGift response, as one shared stateless instance. When success
 * equals "yes", the returned gift is marked fromPrizeGift and posted for display; any other value
 * shows the server message as a toast.
 */
package com.quaronia.live.live.dialog;

import com.hjq.toast.Toaster;
import com.quaronia.live.live.gift.data.DisplaySendGiftEvent;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.data.SendPrizeResult;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SendPrizeResultHandler extends Lambda implements Function1 {

    public static final SendPrizeResultHandler INSTANCE = new SendPrizeResultHandler();

    public final void handle(@NotNull SendPrizeResult sendPrizeResult) {
        Intrinsics.checkNotNullParameter(sendPrizeResult, "sendPrizeResult");

        // The comparison is exact, so null or any other spelling counts as failure.
        if (Intrinsics.areEqual("yes", sendPrizeResult.getSuccess())) {
            LiveGift gift = sendPrizeResult.getGift();
            gift.fromPrizeGift = true;
            EventBus.getDefault().post(new DisplaySendGiftEvent(gift));
        } else {
            Toaster.show(sendPrizeResult.getMessage());
        }
    }

    public SendPrizeResultHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        handle((SendPrizeResult) obj);
        return Unit.INSTANCE;
    }
}
