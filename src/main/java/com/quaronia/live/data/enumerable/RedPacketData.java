/*
 * Holds a red-packet payload for LoganSquare: invite entries, the redpack and sign_in strings, and
 * a nested Share block with per-channel share content. Share implements Shareable by turning each
 * channel's CN content into a ShareRequest the first time getShareRequests runs and caching the
 * resulting map, which setShareRequests can replace. The JSON mappers fill only the annotated
 * public fields, and the cached map never appears in JSON.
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
import java.util.List;
import java.util.Map;

import unnamed.ShareChannel;

@JsonObject
public class RedPacketData {

    /** 邀请红包信息 */
    @JsonField(name = "invite")
    public List<Invite> invite;
    @JsonField(name = "redpack")
    public String redpack;
    /** 分享 */
    @JsonField(name = "share_info")
    public Share share;
    /** 签到 */
    @JsonField(name = "sign_in")
    public String signIn;

    @JsonObject
    public static class Invite {

        @JsonField(name = "invite")
        public String invite;
        @JsonField(name = "money")
        public String money;
        @JsonField(name = "status")
        public String status;
        /**
         * Primitive, so an entry without redpack_id reads and writes as 0.
         */
        @JsonField(name = "redpack_id")
        public int id;

    }

    @JsonObject
    public static class Share implements Shareable {

        /**
         * Stored under the key wechat_contact; getShareRequests uses it for the WECHAT_CONTACTS
         * channel.
         */
        @JsonField(name = "wechat_contact")
        public ShareInfo wechatContract;

        @JsonField(name = "wechat_moment")
        public ShareInfo wechatMoment;

        /**
         * Cache holding one request per channel; it stays null until getShareRequests first runs
         * or setShareRequests supplies a map.
         */
        private Map<ShareChannel, ShareRequest> shareRequestMap;

        /**
         * Copies CN content into a builder, with title going to the text slot and text to the
         * description slot; an empty or null picUrl becomes Uri.parse(""). Any exception,
         * including the NullPointerException from a null argument, is printed and turns into a
         * null return, so callers must allow a null request.
         */
        public static ShareRequest genShareRequest(ShareInfo.CN shareInfo) {
            ShareRequest shareRequest = null;
            try {
                ShareRequest.ShareRequestBuilder shareRequestBuilder = ShareRequest.newBuilder()
                        .setText(shareInfo.title)
                        .setDescription(shareInfo.text)
                        .setUrl(shareInfo.url)
                        .setImage(Uri.parse(TextUtils.isEmpty(shareInfo.picUrl) ? "" : shareInfo.picUrl));
                shareRequest = shareRequestBuilder.build();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return shareRequest;
        }

        @Override
        public Map<ShareChannel, ShareRequest> getShareRequests() {
            // Built only once, so later changes to wechatMoment or wechatContract do not refresh
            // the cached map.
            if (shareRequestMap == null) {
                shareRequestMap = new EnumMap<>(ShareChannel.class);
                // A missing channel block still gets an entry, holding the null that
                // genShareRequest returns for it, so the map has both keys.
                shareRequestMap.put(ShareChannel.WECHAT_MOMENT, genShareRequest(wechatMoment == null ? null : wechatMoment.cn));
                shareRequestMap.put(ShareChannel.WECHAT_CONTACTS, genShareRequest(wechatContract == null ? null : wechatContract.cn));
            }
            return shareRequestMap;
        }

        @Override
        public SharePlatforms.ShareScene getSharePlatform() {
            return null;
        }

        @Override
        public void setShareRequests(Map<ShareChannel, ShareRequest> shareRequests) {
            // Replaces the cache wholesale; passing null makes the next getShareRequests rebuild
            // it from the fields.
            this.shareRequestMap = shareRequests;
        }

        @JsonObject
        public static class ShareInfo {
            @JsonField(name = "cn")
            public CN cn;

            @JsonObject
            public static class CN {

                @JsonField(name = "pic_url")
                public String picUrl;
                @JsonField(name = "text")
                public String text;
                @JsonField(name = "title")
                public String title;
                @JsonField(name = "url")
                public String url;

            }
        }
    }
}
