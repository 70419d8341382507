/*
 * Builds a Show from a publish result and prepares its share requests for the chosen targets, all
 * inside the constructor. If targets exist, single-target sharing only patches the WeChat moment
 * request's channel. Otherwise it rebuilds the QZONE, WEIBO and WECHAT_MOMENT requests with tag
 * descriptions and an optional cover image. Any exception here is printed and swallowed, so show
 * can stay set while its requests are only partly updated.
 */
package com.quaronia.live.editor.event;

import android.net.Uri;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.jsonmodels.ShowPublishPojo;
import com.quaronia.live.share.utils.ShareHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import unnamed.ShareChannel;
import unnamed.ShareChannelInfo;
import unnamed.ShareScene;
import unnamed.ShareType;

public class PublishSuccessEvent {
    public boolean shareToSingleTarget;
    public ArrayList<String> shareTargets;
    public Show show;

    public PublishSuccessEvent(ShowPublishPojo showPublishPojo, ArrayList<String> shareTargets, boolean shareToSingleTarget, File coverImage) {
        this.shareToSingleTarget = shareToSingleTarget;
        this.shareTargets = shareTargets;
        // show stays null when the pojo or its show is missing, and that skips all share setup
        // below.
        if (!(showPublishPojo == null || showPublishPojo.show == null)) {
            this.show = Show.valueOf(showPublishPojo.show);
        }
        if (this.show != null && this.shareTargets != null) {
            if (!this.shareTargets.isEmpty()) {
                try {
                    if (this.shareToSingleTarget) {
                        for (String str : this.shareTargets) {
                            if ("sharetarget_wechat_timeline".equals(str)) {
                                this.show.getShareRequests().get(ShareChannel.WECHAT_MOMENT).channel = ShareChannelInfo.create(ShareChannel.WECHAT_MOMENT.platformName, ShareScene.DEFAULT.name(), ShareType.VIDEO.lookupName);
                            }
                        }
                        // Single-target sharing keeps the existing requests and returns before the
                        // per-channel rebuild below.
                        return;
                    }
                    // EnumMap iterates in ShareChannel declaration order, and setValue on its
                    // entries swaps each rebuilt request in place.
                    Map<ShareChannel, ShareRequest> shareRequestMap = new EnumMap<>(ShareChannel.class);
                    shareRequestMap.put(ShareChannel.QZONE, Show.genShareRequest(ShareChannel.QZONE, "qzone", showPublishPojo.share, this.show));
                    shareRequestMap.put(ShareChannel.WEIBO, Show.genShareRequest(ShareChannel.WEIBO, "weibo", showPublishPojo.share, this.show));
                    shareRequestMap.put(ShareChannel.WECHAT_MOMENT, Show.genShareRequest(ShareChannel.WECHAT_MOMENT, "wechat_moment", showPublishPojo.share, this.show));
                    for (Map.Entry<ShareChannel, ShareRequest> entry : shareRequestMap.entrySet()) {
                        ShareRequest.ShareRequestBuilder builder = ShareRequest.toBuilder(entry.getValue())
                                .setDescription(ShareHelper.buildTags(this.show, ShareChannel.QZONE));
                        // WEIBO and WECHAT_MOMENT get the cover whenever the file exists, but
                        // QZONE gets it only for single-image shows; a QZONE show with 3 images
                        // gets no cover.
                        if ((entry.getKey() == ShareChannel.WEIBO || entry.getKey() == ShareChannel.WECHAT_MOMENT || this.show.images.size() == 1) && coverImage != null && coverImage.exists()) {
                            builder.setImage(Uri.fromFile(coverImage));
                        }
                        entry.setValue(builder.build());
                    }
                    this.show.setShareRequests(shareRequestMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
