/*
 * Final step of the WeChat moment share for items that are not Shows: it tracks success or failure
 * under weixin with its parent's title and item and forwards each event to the helper.
 */
package com.quaronia.live.share.popups;

import android.content.Context;

import com.quaronia.common.share.enumerable.ShareRequest;

import unnamed.ShareChannel;
import unnamed.ShareCallbacks;
import unnamed.ShareTracker;

public class WeChatMomentShareCallback implements ShareCallbacks.ShareListener {
    public final WeChatMomentImageCallback parent;

    @Override
    public void onSuccess(ShareChannel key, final ShareRequest shareRequest) {
        // No logShareSuccess call is made here; only non-Show items reach this class, and that
        // method acts on Show items only.
        ShareTracker.trackShareSucceeded(parent.text, "weixin", parent.shareable);
        PopupShareWindowHelper.notifyShareSuccess(parent.helper, key, shareRequest);
    }

    @Override
    public void onStart(ShareChannel key, final ShareRequest shareRequest) {
        PopupShareWindowHelper.notifyShareStart(parent.helper, key, shareRequest);
    }

    @Override
    public void onError(ShareChannel key, final ShareRequest shareRequest, Throwable throwable) {
        ShareTracker.trackShareFailed(parent.text, "weixin", parent.shareable, throwable);
        PopupShareWindowHelper.notifyShareError(parent.helper, key, shareRequest, throwable);
    }

    @Override
    public void onCancelled(ShareChannel key, final ShareRequest shareRequest, Throwable throwable) {
        PopupShareWindowHelper.notifyShareCancelled(parent.helper, key, shareRequest, throwable);
    }

    @Override
    public Context getContext() {
        // Returns null once the activity has been collected.
        return (Context) parent.activityRef.get();
    }

    public WeChatMomentShareCallback(WeChatMomentImageCallback weChatMomentImageCallback) {
        this.parent = weChatMomentImageCallback;
    }
}
