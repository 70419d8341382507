/*
 * Holds share requests for a screen capture, keyed by share channel, and rebuilds them from JSON.
 * fromJson parses a Pojo, then fromPojo turns its share_info map into one ShareRequest per
 * channel, using the channel's own entry or else the default entry. Each building step catches its
 * own exceptions, so a failure shows up as a null value that is dropped, or as a null result. The
 * Parcelable creator reads one string and feeds it to fromJson.
 */
package com.quaronia.live.live.screencapture.publish;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import unnamed.ShareChannel;
import com.quaronia.common.data.enumerable.Shareable;
import unnamed.ShareMode;
import unnamed.ShareHelper;
import unnamed.ShareContentType;

public class CapturePublish implements Parcelable, Shareable {
    private static final ShareChannel[] defaultPlatforms = new ShareChannel[]{ShareChannel.CAPTURE_SAVE_VIDEO, ShareChannel.WECHAT_CONTACTS, ShareChannel.WECHAT_MOMENT, ShareChannel.WEIBO, ShareChannel.QQ, ShareChannel.QZONE};

    public String description;
    public String caption;

    public String shareUrl; // 分享页地址
    /**
     * This is null until setShareRequests succeeds; fromPojo fills it only when share_info has at
     * least one entry.
     */
    public Map<ShareChannel, ShareRequest> shareRequests;

    protected CapturePublish() {
    }

    @Override
    public final Map<ShareChannel, ShareRequest> getShareRequests() {
        return shareRequests;
    }

    @Override
    public final void setShareRequests(Map<ShareChannel, ShareRequest> shareRequests) {
        try {
            // Copies into an EnumMap. A null argument, or an empty map that is not already an
            // EnumMap, makes the constructor throw; the exception is caught and the previous map
            // stays in place.
            this.shareRequests = new EnumMap<>(shareRequests);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final SharePlatforms.ShareScene getSharePlatform() {
        return SharePlatforms.ShareScene.NONE;
    }

    public static CapturePublish fromJson(String json) {
        CapturePublish capturePublish = null;
        try {
            // For input that is not an object, the Pojo mapper returns null and fromPojo then
            // throws on it; either failure is caught here and null is returned.
            Pojo p = LoganSquare.parse(json, Pojo.class);
            capturePublish = fromPojo(p);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return capturePublish;
    }

    public static CapturePublish fromPojo(Pojo p) {
        CapturePublish c = new CapturePublish();
        // An empty or missing share_info gives an instance whose shareRequests is null.
        if (p.shareInfo != null && p.shareInfo.size() > 0) {
            Map<ShareChannel, ShareRequest> requestMap = new EnumMap<>(ShareChannel.class);
            requestMap.put(ShareChannel.WEIBO, buildShareRequest(ShareChannel.WEIBO, "weibo", p.shareInfo, c));
            requestMap.put(ShareChannel.QZONE, buildShareRequest(ShareChannel.QZONE, "qzone", p.shareInfo, c));
            requestMap.put(ShareChannel.QQ, buildShareRequest(ShareChannel.QQ, "qq", p.shareInfo, c));
            requestMap.put(ShareChannel.WECHAT_CONTACTS, buildShareRequest(ShareChannel.WECHAT_CONTACTS, "wechat_contact", p.shareInfo, c));
            requestMap.put(ShareChannel.WECHAT_MOMENT, buildShareRequest(ShareChannel.WECHAT_MOMENT, "wechat_moment", p.shareInfo, c));
            // Removing through the values view drops whole entries whose request failed to build.
            // For example, a share_info with one channel key and no default builds only that
            // channel, because the other four find no entry, throw, and map to null.
            requestMap.values().removeAll(Collections.singleton(null));
            c.setShareRequests(requestMap);
        }
        return c;
    }

    private static ShareRequest buildShareRequest(ShareChannel platform, String object, Map<String, ShareRequest.Pojo> shareInfo,
                                                  CapturePublish capturePublish) {
        ShareRequest shareRequest = null;
        try {
            // falls back to the "default" entry when the platform has none
            ShareRequest.Pojo pojo;
            // A key mapped to JSON null also falls back, because get returns null both for absent
            // keys and for null values.
            if (shareInfo.get(object) == null) {
                pojo = shareInfo.get("default");
            } else {
                pojo = shareInfo.get(object);
            }
            ShareChannel sharePlatform = ShareChannel.WEIBO;
            // shareUrl is used only when the chosen entry's url is null.
            String defaultShareLink = capturePublish.shareUrl;
            final ShareRequest.ShareRequestBuilder builder = ShareRequest.newBuilder();
            builder.extra = pojo.extra;
            String linkUrl = pojo.url != null ? pojo.url : defaultShareLink;
            ShareRequest.ShareRequestBuilder linked = builder.setUrl(Uri.parse(linkUrl).toString());
            // Missing text fields become empty strings.
            linked.text = pojo.text != null ? pojo.text : "";
            linked.image = pojo.image != null ? pojo.image : "";
            shareRequest = linked.build();

            // The extra on the built request ends up as the key for this channel with default mode
            // and video content, not the pojo's extra.
            shareRequest.extra = ShareHelper.buildKey(platform, ShareMode.DEFAULT, ShareContentType.VIDEO);

        } catch (Exception e) {
            // Any failure, such as the pojo being null because neither the channel key nor default
            // is present, returns null for this channel.
            e.printStackTrace();
        }
        return shareRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<CapturePublish> CREATOR = new Parcelable.Creator<CapturePublish>() {
        @Override
        public CapturePublish createFromParcel(Parcel source) {
            CapturePublish c = null;
            try {
                // The parcel is expected to hold one JSON string in the share_info format; a
                // string that fails to parse yields a null object.
                String json = source.readString();
                c = fromJson(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return c;
        }

        @Override
        public CapturePublish[] newArray(int size) {
            return new CapturePublish[size];
        }
    };

    @JsonObject
    public static class Pojo {
        /**
         * Keys are the per-channel names that fromPojo looks up, plus default, which serves every
         * channel without its own entry.
         */
        @JsonField(name = "share_info")
        public Map<String, ShareRequest.Pojo> shareInfo;
    }
}
