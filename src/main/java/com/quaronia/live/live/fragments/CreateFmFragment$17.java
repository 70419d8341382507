/*
 * Share listener for CreateFmFragment that shows a toast at each stage of a share and reports
 * success. For the two WeChat channels it first checks whether the app is installed: onStart gives
 * no sharing toast when its check fails, and onError and onCancelled show their toast only when
 * their check passes. Every other channel always gets the toast. A successful share is reported
 * only when the fragment has a live, using that live's id and the channel's platform name.
 */
package com.quaronia.live.live.fragments;

import android.content.Context;
import android.widget.Toast;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.share.utils.WXShareHelper;

import unnamed.CrashReporter;
import unnamed.LiveApi2;
import unnamed.ShareCallbacks;
import unnamed.ShareChannel;
import unnamed.ToastUtils2;

final class CreateFmFragment$17 implements ShareCallbacks.ShareListener {

    /**
     * Owning fragment, used for its activity as toast context and for its live.
     */
    final CreateFmFragment this$0;

    CreateFmFragment$17(CreateFmFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onStart(ShareChannel type, ShareRequest request) {
        if (type == ShareChannel.WECHAT_CONTACTS || type == ShareChannel.WECHAT_MOMENT) {
            // When this check fails, onStart ends here, before the sharing toast.
            if (!WXShareHelper.isWxInstalledWithToast(this.this$0.getActivity())) {
                return;
            }
        }

        ToastUtils2.makeText(this.this$0.getActivity(), R.string.sharing, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(ShareChannel type, ShareRequest request) {
        // A share is reported only when a live is set, with the platform name.
        if (CreateFmFragment.getLive(this.this$0) != null) {
            // The platform name sent is the one the channel enum carries.
            LiveApi2.reportShareCallback(CreateFmFragment.getLive(this.this$0).liveId, type.platformName);
        }

    }

    @Override
    public final void onError(ShareChannel type, ShareRequest request, Throwable error) {
        // Any exception while toasting is logged and not rethrown, so the callback returns
        // normally.
        try {
            if (type != ShareChannel.WECHAT_CONTACTS && type != ShareChannel.WECHAT_MOMENT) {
                ToastUtils2.makeText(this.this$0.getActivity(), R.string.share_error, Toast.LENGTH_LONG).show();
            } else if (WXShareHelper.isWxAppInstalledNoToast()) {
                ToastUtils2.makeText(this.this$0.getActivity(), R.string.share_error, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            CrashReporter.log(e);
        }

    }

    @Override
    public final void onCancelled(ShareChannel type, ShareRequest request, Throwable error) {
        // Same toast rule as onError, but here exceptions are not caught.
        if (type != ShareChannel.WECHAT_CONTACTS && type != ShareChannel.WECHAT_MOMENT) {
            ToastUtils2.makeText(this.this$0.getActivity(), R.string.share_cancel, Toast.LENGTH_LONG).show();
        } else if (WXShareHelper.isWxAppInstalledNoToast()) {
            ToastUtils2.makeText(this.this$0.getActivity(), R.string.share_cancel, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public final Context getContext() {
        // Context handed to the share code: the fragment's current activity.
        return this.this$0.getActivity();
    }
}
