/*
 * Carries share content for two channels as ShareRequest.Pojo values and exposes them through
 * Shareable as a per-channel map of ShareRequest. getShareRequests converts each Pojo with
 * genShareRequest on its first call and caches the map, and setShareRequests can swap that cache.
 */
package com.quaronia.live.data.enumerable;

import android.net.Uri;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.util.EnumMap;
import java.util.Map;

import unnamed.ShareChannel;

@JsonObject
public class RedPacketShareInfo implements Shareable {

    @JsonField(name = "wechat")
    public ShareRequest.Pojo wechat;
    @JsonField(name = "wechat_moment")
    public ShareRequest.Pojo wechat_moment;

    /**
     * Not a JSON field, so it is never serialized; it starts null.
     */
    private Map<ShareChannel, ShareRequest> shareRequestMap;

    /**
     * Copies a Pojo into a builder, with description going to the text slot and text to the
     * description slot. Null extra, QR code and user strings become empty strings, a null QR code
     * URL becomes a fixed default address, and an empty or null image becomes Uri.parse(""). Any
     * exception, such as the NullPointerException from a null argument, is printed and yields
     * null.
     */
    public static ShareRequest genShareRequest(ShareRequest.Pojo shareInfo) {
        ShareRequest shareRequest = null;
        try {
            ShareRequest.ShareRequestBuilder shareRequestBuilder = ShareRequest.newBuilder()
                    .setText(shareInfo.description)
                    .setDescription(shareInfo.text)
                    .setUrl(shareInfo.url)
                    .setImage(Uri.parse(TextUtils.isEmpty(shareInfo.image) ? "" : shareInfo.image))
                    .setExtra((shareInfo.extra == null) ? "" : shareInfo.extra)
                    .setQrCodeDesc((shareInfo.qrCodeDesc == null) ? "" : shareInfo.qrCodeDesc)
                    .setQrCodeTitle((shareInfo.qrCodeTitle == null) ? "" : shareInfo.qrCodeTitle)
                    .setQrCodeUrl((shareInfo.qrCodeUrl == null) ? "http://app.example/" : shareInfo.qrCodeUrl)
                    .setCount(shareInfo.count)
                    .setUserAvatar((shareInfo.userAvatar == null) ? "" : shareInfo.userAvatar)
                    .setUserName((shareInfo.userName == null) ? "" : shareInfo.userName);
            shareRequest = shareRequestBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareRequest;
    }

    @Override
    public Map<ShareChannel, ShareRequest> getShareRequests() {
        // The map is built once, so changing wechat or wechat_moment afterwards has no effect
        // until setShareRequests(null) clears the cache.
        if (shareRequestMap == null) {
            shareRequestMap = new EnumMap<>(ShareChannel.class);
            // wechat_moment feeds WECHAT_MOMENT and wechat feeds WECHAT_CONTACTS; a null Pojo
            // still gets its key, with a null request.
            shareRequestMap.put(ShareChannel.WECHAT_MOMENT, genShareRequest(wechat_moment));
            shareRequestMap.put(ShareChannel.WECHAT_CONTACTS, genShareRequest(wechat));
        }
        return shareRequestMap;
    }

    @Override
    public SharePlatforms.ShareScene getSharePlatform() {
        return null;
    }

    @Override
    public void setShareRequests(Map<ShareChannel, ShareRequest> shareRequests) {
        this.shareRequestMap = shareRequests;
    }
}
