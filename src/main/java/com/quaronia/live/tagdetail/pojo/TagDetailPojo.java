/*
 * Holds the tag detail fields that TagDetailPojo$$JsonObjectMapper fills from and writes to JSON.
 * It meets the Shareable interface with a fixed TAG_DETAIL scene and a share-request map that
 * callers set and read.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.data.enumerable.User;

import java.util.List;
import java.util.Map;

import unnamed.ShareChannel;

@JsonObject
public class TagDetailPojo implements Shareable {

    /**
     * Six channels in a fixed order, the same set that TagDetailPojoV3 declares.
     */
    public static final ShareChannel[] sharePlatforms = new ShareChannel[]{
            ShareChannel.WECHAT_MOMENT, ShareChannel.WECHAT_CONTACTS, ShareChannel.QQ, ShareChannel.QZONE, ShareChannel.WEIBO, ShareChannel.LINK};

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "picture")
    public String picture;

    @JsonField(name = "description")
    public String description;

    @JsonField(name = "introduction")
    public String introduction;

    /**
     * The counts stay 0 when the JSON omits them, and they are always written back even when they
     * are 0.
     */
    @JsonField(name = "follower_num")
    public int followerNum;

    @JsonField(name = "show_num")
    public int showNum;

    @JsonField(name = "user_num")
    public int userNum;

    /**
     * List fields stay null unless the JSON holds an array for them.
     */
    @JsonField(name = "show_info")
    public List<TagCardPojo> showInfo;

    @JsonField(name = "next_key")
    public String nextKey;

    @JsonField(name = "is_followed")
    public String isFollowed;

    @JsonField(name = "followers")
    public List<User.Pojo> followers;

    @JsonField(name = "shareUrl")
    public String shareUrl;


    /**
     * This field has no annotation, so JSON parsing never fills it and serialising never writes
     * it. It holds only what setShareRequests stores.
     */
    public Map<ShareChannel, ShareRequest> shareRequests;

    @Override
    public SharePlatforms.ShareScene getSharePlatform() {
        return SharePlatforms.ShareScene.TAG_DETAIL;
    }

    @Override
    public Map<ShareChannel, ShareRequest> getShareRequests() {
        return shareRequests;
    }

    @Override
    public void setShareRequests(Map<ShareChannel, ShareRequest> shareRequests) {
        this.shareRequests = shareRequests;
    }
}
