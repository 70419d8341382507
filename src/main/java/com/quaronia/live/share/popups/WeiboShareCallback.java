/*
 * Final step of the Weibo image share: it tracks the result under sina, shows a success or failure
 * toast and forwards each event to the helper, whose listener is dropped after the first success,
 * error or cancel.
 */
package com.quaronia.live.share.popups;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;

import unnamed.ShareChannel;
import unnamed.ShareCallbacks;
import unnamed.ShareTracker;

public class WeiboShareCallback implements ShareCallbacks.ShareListener {
    public final WeiboImageCallback parent;

    @Override
    public void onSuccess(ShareChannel key, final ShareRequest shareRequest) {
        ShareTracker.trackShareSucceeded(parent.text, "sina", parent.shareable);
        // logShareSuccess adds the photo analytics and the server share record, but only for Show
        // items.
        PopupShareWindowHelper.logShareSuccess(parent.shareable, "weibo", ShareChannel.WEIBO);
        Toaster.show(R.string.share_success);
        PopupShareWindowHelper.notifyShareSuccess(parent.helper, key, shareRequest);
    }

    @Override
    public void onStart(ShareChannel key, final ShareRequest shareRequest) {
        PopupShareWindowHelper.notifyShareStart(parent.helper, key, shareRequest);
    }

    @Override
    public void onError(ShareChannel key, final ShareRequest shareRequest, Throwable throwable) {
        ShareTracker.trackShareFailed(parent.text, "sina", parent.shareable, throwable);
        Toaster.show(R.string.share_failed);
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

    public WeiboShareCallback(WeiboImageCallback weiboImageCallback) {
        this.parent = weiboImageCallback;
    }
}
