/*
 * Second step of the WeChat contacts share: once the share image is prepared to a local Uri, it
 * rebuilds the request with that Uri and the WeChat params and sends it on WECHAT_CONTACTS. It
 * keeps the helper, title, item and params that WeChatContactsShareCallback reads from it for
 * tracking and results.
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

public class ShareImageDownloadCallback implements ShareHelper.ShareUriCallback {
    public final ShareRequest shareRequest;
    public final WXShareHelper.ShareParams shareParams;
    public final String text;
    public final Shareable shareable;
    public final WeakReference activityRef;
    public final PopupShareWindowHelper helper;

    @Override
    public void onUriReady(Uri uri) {
        // The params go into the request as their string form under extra.
        ShareRequest request =
                ShareRequest.toBuilder(shareRequest).setImage(uri).setExtra(shareParams.toString()).build();
        ShareRouter.getInstance().share(ShareChannel.WECHAT_CONTACTS, request,
                new WeChatContactsShareCallback(this));
    }

    @Override
    public void onUriFailed(Uri uri) {
        // A failed image ends the share here with a toast.
        Toaster.show(R.string.share_failed);
    }

    public ShareImageDownloadCallback(PopupShareWindowHelper helper, ShareRequest shareRequest, WXShareHelper.ShareParams shareParams, String text, Shareable shareable, WeakReference activityRef) {
        this.helper = helper;
        this.shareRequest = shareRequest;
        this.shareParams = shareParams;
        this.text = text;
        this.shareable = shareable;
        this.activityRef = activityRef;
    }

}
