package com.quaronia.live.fragments;

import android.net.Uri;
import android.view.View;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.feed.tagviews.OneImgTagView;

import java.util.Iterator;
import java.util.Map;

import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.ShareChannel;
import unnamed.OnTagsLoadedListener;
import unnamed.ShareScene;
import unnamed.ShareUtils;
import unnamed.WorkerPool;
import unnamed.UriHelper;

/**
 * Once tags load, the share requests are rewritten off the UI thread to carry the local image
 * file. The share-ready notice and the tag refresh then run on the UI thread.
 */
final class ShareImageCallback
        implements OnTagsLoadedListener {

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
        // The file is rendered from the share container with the show owner's avatar.
        Uri imgFile = Uri.fromFile(UriHelper.createShareImage(show.user.avatar, outer.contextRef.get(), outer.shareImageContainer));
        ShareImageCallback listener = this;
        WorkerPool.execute(() -> listener.applyShareImage(show, imgFile, tagView));
    }

    private void applyShareImage(Show targetShow, Uri imageUri, final OneImgTagView view) {
        try {
            if (targetShow.getShareRequests() != null) {
                Iterator iterator = targetShow.getShareRequests().entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (entry.getValue() != null) {
                        ((ShareRequest) entry.getValue()).extra = ShareUtils.buildStatExtra(ShareScene.SHARE_PHOTO,
                                (ShareChannel) entry.getKey());
                        // QQ, QZONE and FACEBOOK get the new extra but no image. The others
                        // are rebuilt with the image. setValue on an entry does not structurally
                        // change the map, so the iteration continues.
                        if (entry.getKey() != ShareChannel.QQ && entry.getKey() != ShareChannel.QZONE
                                && entry.getKey() != ShareChannel.FACEBOOK) {
                            entry.setValue(ShareRequest.toBuilder((ShareRequest) entry.getValue()).setImage(imageUri).build());
                        }
                    }
                }
            }

            class ShareReadyTask implements Runnable {

                @Override
                public void run() {
                    try {
                        outer.actionListener.onShareShow(targetShow);
                        view.resetViews();
                        outer.loadingView.setVisibility(View.GONE);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            }
            WorkerPool.runOnUiThread(new ShareReadyTask());
        } catch (Exception e) {
            // A failure while rewriting skips the UI task, so onShareShow is not called and the
            // loading view stays visible.
            CrashReporter.report(e);
            e.printStackTrace();
        }

    }

}
