/*
 * Second step of the WeChat moment share for items that are not Shows: after the image is
 * prepared, the request is rebuilt with the local Uri and the params string and sent on
 * WECHAT_MOMENT. It holds the helper, title and item that WeChatMomentShareCallback reads.
 */
package com.quaronia.live.share.popups;

import android.net.Uri;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.share.utils.ShareHelper;
import com.quaronia.live.share.utils.WXShareHelper;

import java.lang.ref.WeakReference;

import unnamed.ShareChannel;
import unnamed.ShareRouter;

public class WeChatMomentImageCallback implements ShareHelper.ShareUriCallback {
    public final ShareRequest shareRequest;
    public final WXShareHelper.ShareParams shareParams;
    public final String text;
    public final Shareable shareable;
    public final WeakReference activityRef;
    public final PopupShareWindowHelper helper;

    @Override
    public void onUriReady(Uri uri) {
        // The same rebuild as the contacts flow; only the channel differs.
        ShareRequest request = ShareRequest.toBuilder(shareRequest).setImage(uri).setExtra(shareParams.toString()).build();
        ShareRouter.getInstance().share(ShareChannel.WECHAT_MOMENT, request,
                new WeChatMomentShareCallback(this));
    }

    @Override
    public void onUriFailed(Uri uri) {
        // A failed image ends the share with a toast.
        Toaster.show(R.string.share_failed);
    }

    public WeChatMomentImageCallback(PopupShareWindowHelper helper, ShareRequest shareRequest, WXShareHelper.ShareParams shareParams, String text, Shareable shareable, WeakReference activityRef) {
        this.helper = helper;
        this.shareRequest = shareRequest;
        this.shareParams = shareParams;
        this.text = text;
        this.shareable = shareable;
        this.activityRef = activityRef;
    }

}
