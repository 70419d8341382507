package com.quaronia.live.fragments;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.feed.tagviews.OneImgTagView;

import java.util.Iterator;
import java.util.Map;

import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.ShareHelper;
import unnamed.ShareChannel;
import unnamed.SharePhotoType;
import unnamed.TagsLoadListener;
import unnamed.WorkerPool;
import unnamed.UriHelper;

/**
 * Once tags load, the share requests are rewritten off the UI thread to carry the local image
 * file. The share-ready notice and the tag refresh then run on the UI thread.
 */
final class ShareImageCallback
        implements TagsLoadListener {

    private final ShowFeedFragmentV2 outer;

    private final Show show;

    private final OneImgTagView tagView;

    ShareImageCallback(ShowFeedFragmentV2 outer, Show show, OneImgTagView tagView) {
        this.outer = outer;
        this.show = show;
        this.tagView = tagView;
    }

    @Override
    public void onTagsLoaded() {
        Logger.info("ShowFeedFragmentV2", "onTagsLoaded=====");
        // The file is looked up from the show's image url and outer.imageSize.
        Uri imgFile = Uri.fromFile(UriHelper.getImageFile(show.image.url, (Context) outer.contextRef.get(), outer.imageSize));
        ShareImageCallback listener = this;
        WorkerPool.execute(() -> listener.applyShareImage(show, imgFile, tagView));
    }

    private void applyShareImage(Show targetShow, Uri imageUri, final OneImgTagView view) {
        try {
            if (targetShow.shareRequests != null) {
                Iterator iterator = targetShow.shareRequests.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (entry.getValue() != null) {
                        ((ShareRequest) entry.getValue()).shareInfo = ShareHelper.getShareInfo(SharePhotoType.SHARE_PHOTO,
                                (ShareChannel) entry.getKey());
                        // QQ, QZONE and FACEBOOK get the new shareInfo but no imageUri. The others
                        // are rebuilt with the image. setValue on an entry does not structurally
                        // change the map, so the iteration continues.
                        if (entry.getKey() != ShareChannel.QQ && entry.getKey() != ShareChannel.QZONE
                                && entry.getKey() != ShareChannel.FACEBOOK) {
                            entry.setValue(ShareRequest.newBuilder((ShareRequest) entry.getValue()).imageUri(imageUri).build());
                        }
                    }
                }
            }

            class ShareReadyTask implements Runnable {

                @Override
                public void run() {
                    try {
                        outer.actionListener.onShareReady(targetShow);
                        view.refreshTags();
                        outer.loadingView.setVisibility(View.GONE);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            }
            WorkerPool.runOnUiThread(new ShareReadyTask());
        } catch (Exception e) {
            // A failure while rewriting skips the UI task, so onShareReady is not called and the
            // loading view stays visible.
            CrashReporter.report(e);
            e.printStackTrace();
        }

    }

}
