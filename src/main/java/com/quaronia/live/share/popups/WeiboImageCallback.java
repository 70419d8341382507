/*
 * Second step of the Weibo share for items that are not video Shows: after image preparation it
 * rebuilds the request with the local Uri and sends it on WEIBO, with WeiboShareCallback handling
 * the result.
 */
package com.quaronia.live.share.popups;

import android.net.Uri;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.share.utils.ShareHelper;

import java.lang.ref.WeakReference;

import unnamed.ShareChannel;
import unnamed.ShareRouter;

public class WeiboImageCallback implements ShareHelper.ShareUriCallback {
    public final ShareRequest shareRequest;
    public final String text;
    public final Shareable shareable;
    public final WeakReference activityRef;
    public final PopupShareWindowHelper helper;

    @Override
    public void onUriReady(Uri uri) {
        // Unlike the WeChat callbacks no extra is added; only the image changes.
        ShareRequest request = ShareRequest.toBuilder(shareRequest).setImage(uri).build();
        ShareRouter.getInstance().share(ShareChannel.WEIBO, request,
                new WeiboShareCallback(this));
    }

    @Override
    public void onUriFailed(Uri uri) {
        // A failed image ends the share with a toast.
        Toaster.show(R.string.share_failed);
    }

    public WeiboImageCallback(PopupShareWindowHelper helper, ShareRequest shareRequest, String text, Shareable shareable, WeakReference activityRef) {
        this.helper = helper;
        this.shareRequest = shareRequest;
        this.text = text;
        this.shareable = shareable;
        this.activityRef = activityRef;
    }

}
