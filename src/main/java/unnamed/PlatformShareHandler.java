/*
 * Shares a request to a WeChat contact or to the moments, then waits for the SDK's answer on the
 * EventBus. share picks the channel, checks that WeChat is installed, stores the channel, request
 * and listener, registers for events, calls onStart and hands the request to WXShareHelper.
 * onEvent runs on the main thread, unregisters, and turns the response code into success,
 * cancellation or error for the stored listener.
 */
package unnamed;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.helpers.events.WXShareResultEvent;
import com.quaronia.live.share.utils.WXShareHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shares to WeChat, to a contact or to the moments, through the WeChat SDK. The outcome comes
 * back as a WXShareResultEvent; a newer share replaces the one still waiting for it.
 */
public class PlatformShareHandler implements ShareCallbacks {
    public ShareChannel channel;
    public ShareRequest request;
    public ShareListener listener;

    @Override
    public boolean canHandle(ShareChannel channel) {
        return channel == ShareChannel.WECHAT_CONTACTS || channel == ShareChannel.WECHAT_MOMENT
                || channel == ShareChannel.WECHAT_MOMENT_MULTI;
    }

    @Override
    public void share(ShareRequest request, ShareListener listener) {
        // A request with no channel, or with a non-WeChat one, falls back to contacts;
        // WECHAT_MOMENT_MULTI, for example, is kept.
        ShareChannel target = request.channel != null && canHandle(request.channel.channel)
                ? request.channel.channel : ShareChannel.WECHAT_CONTACTS;
        // This failure comes before any state is stored or registered, so no result event is
        // awaited for it.
        if (!WXShareHelper.isWxInstalledWithToast(listener.getContext())) {
            listener.onFailure(target, request, new IllegalStateException("WeChat is not installed"));
            return;
        }
        this.channel = target;
        this.request = request;
        this.listener = listener;
        // The guard is needed because EventBus throws when a subscriber that is already registered
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        listener.onStart(target, request);
        // The flag is true only for contacts; both moment channels pass false.
        WXShareHelper.share(request, target == ShareChannel.WECHAT_CONTACTS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXShareResultEvent event) {
        // Unregistering and clearing the listener first means each share is answered at most once.
        EventBus.getDefault().unregister(this);
        ShareListener l = listener;
        listener = null;
        if (l == null) {
            return;
        }
        // A missing response counts as ERR_COMM, so it ends in onError.
        int code = event.response == null ? BaseResp.ErrCode.ERR_COMM : event.response.errCode;
        if (code == BaseResp.ErrCode.ERR_OK) {
            l.onSuccess(channel, request);
        } else if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
            l.onCancelled(channel, request, new Exception("cancelled"));
        } else {
            l.onError(channel, request, new Exception("WeChat share failed: " + code));
        }
    }
}
