/*
 * Holds the V3 tag detail that its LoganSquare mapper fills, and turns a separate shareText JSON
 * block into per-channel share requests. fillShareRequests builds requests for five channels
 * through buildShareRequest. That method picks a language block, falls back between keys, and
 * combines the channel's text and url with a description from ShareHelper.buildTags and the header
 * picture. The resulting EnumMap is stored through setShareRequests.
 */
package com.quaronia.live.tagdetail.pojo;

import android.net.Uri;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.discovery.data.DiscoverDetail;
import com.quaronia.live.share.utils.ShareHelper;
import com.quaronia.live.tagdetail.bean.LocationInfo;
import com.quaronia.live.tagdetail.bean.TagDetailBanner;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppVersionUtils;
import unnamed.ShareChannel;

@JsonObject
public class TagDetailPojoV3 implements Shareable {

    @JsonField(name = "banner")
    public TagDetailBanner banner;

    @JsonField(name = "brand_account")
    public BrandAccount brandAccount;

    @JsonField(name = "head")
    public TagDetailHeaderPojo head;

    @JsonField(name = "userTitle")
    public int userTitle;

    @JsonField(name = "location_info")
    public LocationInfo locationInfo;

    @JsonField(name = "nextkey_shows")
    public String nextKeyShows;

    @JsonField(name = "nextkey_userinfos")
    public String nextKeyUserinfos;

    @JsonField(name = "shareUrl")
    public String shareUrl;

    @JsonField(name = "show_map_enable")
    public String showMapEnable;

    @JsonField(name = "shows")
    public List<Show.Pojo> shows;

    @JsonField(name = "show_style")
    public String showStyle;

    @JsonField(name = "style")
    public String style;

    @JsonField(name = "sub_head")
    public List<DiscoverDetail.SubCategory> subHead;

    @JsonField(name = "sub_tag_style")
    public String subTagStyle;

    @JsonField(name = "tag_recommend")
    public TagDetailRecommend tagRecommend;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "userinfos")
    public List<TagHotUserPojo> userinfos;


    /**
     * This is not a JSON field. It stays null until fillShareRequests or another caller of
     * setShareRequests fills it.
     */
    public Map<ShareChannel, ShareRequest> shareRequests;

    /**
     * The three lists start empty, so a response that omits them still gives non-null lists. The
     * mapper still sets null when one of those keys holds a non-array value.
     */
    public TagDetailPojoV3() {
        subHead = new ArrayList<>();
        shows = new ArrayList<>();
        userinfos = new ArrayList<>();
    }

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

    public static final ShareChannel[] sharePlatforms = new ShareChannel[]{
            ShareChannel.WECHAT_MOMENT, ShareChannel.WECHAT_CONTACTS, ShareChannel.QQ, ShareChannel.QZONE, ShareChannel.WEIBO, ShareChannel.LINK};

    /**
     * Returns the same instance it was given. Without a shareText key nothing changes. If
     * shareText is not an object, getJSONObject throws, the exception is printed, and
     * shareRequests keeps its previous value.
     */
    public static TagDetailPojoV3 fillShareRequests(TagDetailPojoV3 tagDetailPojo, JSONObject json) {
        if (json.has("shareText")) {
            try {
                JSONObject shareText = json.getJSONObject("shareText");
                // The EnumMap keeps entries in ShareChannel declaration order and rejects null
                // keys. A value may be null when buildShareRequest fails for that channel.
                Map<ShareChannel, ShareRequest> shareRequests = new EnumMap<>(ShareChannel.class);
                shareRequests.put(ShareChannel.WEIBO, buildShareRequest(ShareChannel.WEIBO,
                        "weibo",
                        "weibo",
                        shareText,
                        tagDetailPojo));
                shareRequests.put(ShareChannel.QZONE, buildShareRequest(ShareChannel.QZONE,
                        "qzone",
                        "qzone",
                        shareText,
                        tagDetailPojo));
                // ShareChannel.QQ reads the "qq" entry and falls back to "qzone", and
                // WECHAT_CONTACTS falls back from "wechat_contact" to "wechat_moment". The other
                // three pass the same key twice, so they have no fallback.
                shareRequests.put(ShareChannel.QQ, buildShareRequest(ShareChannel.QQ,
                        "qq",
                        "qzone",
                        shareText,
                        tagDetailPojo));
                shareRequests.put(ShareChannel.WECHAT_CONTACTS, buildShareRequest(ShareChannel.WECHAT_CONTACTS,
                        "wechat_contact",
                        "wechat_moment",
                        shareText,
                        tagDetailPojo));
                shareRequests.put(ShareChannel.WECHAT_MOMENT, buildShareRequest(ShareChannel.WECHAT_MOMENT,
                        "wechat_moment",
                        "wechat_moment",
                        shareText,
                        tagDetailPojo));
                // Reached only when getJSONObject("shareText") succeeded. buildShareRequest
                // catches its own failures, so the map is set even if every entry is null.
                tagDetailPojo.setShareRequests(shareRequests);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tagDetailPojo;
    }

    /**
     * Example: with lang "en", key "qq" and shareText {"qzone":{"en":{"text":"t","url":"u"}}}, the
     * key falls back to "qzone" and the request gets text "t" and url "u". A missing language
     * block, text or url, or a null head, throws inside the try, is printed, and yields null.
     */
    public static ShareRequest buildShareRequest(ShareChannel platform, String key, String key2, JSONObject shareText, TagDetailPojoV3 tagDetailPojoV3) {
        ShareRequest request = null;
        // When isChinese is true the "cn" block is used, and "en" otherwise.
        String lang = AppVersionUtils.isChinese(NiceApplication.getApplication()) ? "cn" : "en";
        // fall back to the secondary key when the platform has no entry of its own
        if (!shareText.has(key)) {
            key = key2;
        }
        try {
            JSONObject shareJson = shareText.getJSONObject(key)
                    .getJSONObject(lang);
            request = ShareRequest.newBuilder().setText(shareJson.getString("text"))
                    .setDescription(ShareHelper.buildTags(tagDetailPojoV3, platform))
                    .setUrl(shareJson.getString("url"))
                    .setImage(Uri.parse(tagDetailPojoV3.head.picture))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }
}
