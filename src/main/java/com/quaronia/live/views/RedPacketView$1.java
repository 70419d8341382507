/*
 * ResponseSubscriber tied to one RedPacketView that handles the result of a red-packet request. On
 * success it hides both guide images, stores false under "key_red_packet_guide" and posts an
 * OpenRedPacketEvent carrying the data on the default EventBus. On error it shows the
 * network-error message.
 */
package com.quaronia.live.views;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.RedPacketData;
import com.quaronia.live.helpers.events.OpenRedPacketEvent;

import org.greenrobot.eventbus.EventBus;
import unnamed.CrashReporter;
import unnamed.PreferenceUtils;
import unnamed.ResponseSubscriber;
import unnamed.ToastUtils2;

public final class RedPacketView$1 extends ResponseSubscriber {
    final RedPacketView redPacketView;

    public RedPacketView$1(RedPacketView redPacketView) {
        this.redPacketView = redPacketView;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast is outside the try, so a result that is not RedPacketData throws here uncaught;
        // a null result passes the cast.
        RedPacketData data = (RedPacketData) result;
        try {
            this.redPacketView.guideImage.setVisibility(8);
            this.redPacketView.guideHomeImage.setVisibility(8);
            // An exception in any of these steps goes to CrashReporter and skips the steps after
            // it, so the event is posted only if the hiding and the preference write succeed.
            PreferenceUtils.putBoolean("key_red_packet_guide", false);
            EventBus.getDefault().post(new OpenRedPacketEvent(data));
        } catch (Exception e) {
            CrashReporter.log(e);
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (this.redPacketView.getContext() != null) {
            ToastUtils2.makeText(this.redPacketView.getContext(), R.string.network_error, 0).show();
        }
    }
}
