/*
 * Final step of the WeChat contacts share: it receives the router's result, tracks it with the
 * title, type and extras stored on its parent, and forwards each event to the helper so the
 * caller's ShareResultListener is told.
 */
package com.quaronia.live.share.popups;

import android.content.Context;

import com.quaronia.common.share.enumerable.ShareRequest;

import unnamed.ShareChannel;
import unnamed.ShareCallbacks;
import unnamed.Logger;
import unnamed.ShareTracker;

public class WeChatContactsShareCallback implements ShareCallbacks.ShareListener {
    public final ShareImageDownloadCallback parent;

    @Override
    public void onSuccess(ShareChannel key, final ShareRequest shareRequest) {
        Logger.d("PopupShareWindowHelper", "onSuccess");
        // Success is tracked with an empty error text; logShareSuccess then adds the photo
        // analytics and server record for Show items.
        ShareTracker.trackWxShare(parent.text, parent.shareParams.type, parent.shareParams.extras, true, "");
        PopupShareWindowHelper.logShareSuccess(parent.shareable, "weixin_friends", ShareChannel.WECHAT_CONTACTS);
        PopupShareWindowHelper.notifyShareSuccess(parent.helper, key, shareRequest);
    }

    @Override
    public void onStart(ShareChannel key, final ShareRequest shareRequest) {
        PopupShareWindowHelper.notifyShareStart(parent.helper, key, shareRequest);
    }

    @Override
    public void onError(ShareChannel key, final ShareRequest shareRequest, Throwable throwable) {
        Logger.d("PopupShareWindowHelper", "onError");
        // The failure text tracked is throwable.toString().
        ShareTracker.trackWxShare(parent.text, parent.shareParams.type, parent.shareParams.extras, false, throwable.toString());
        PopupShareWindowHelper.notifyShareError(parent.helper, key, shareRequest, throwable);
    }

    @Override
    public void onCancelled(ShareChannel key, final ShareRequest shareRequest, Throwable throwable) {
        Logger.d("PopupShareWindowHelper", "onCanceled");
        PopupShareWindowHelper.notifyShareCancelled(parent.helper, key, shareRequest, throwable);
    }

    @Override
    public Context getContext() {
        // Returns null once the activity has been collected.
        return (Context) parent.activityRef.get();
    }

    public WeChatContactsShareCallback(ShareImageDownloadCallback shareImageDownloadCallback) {
        this.parent = shareImageDownloadCallback;
    }
}
