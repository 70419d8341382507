/*
 * Models one show for the app: its author, content, images, likes, comments, tags, ad fields and
 * per-channel share content. Show.valueOf(Pojo) turns the parsed JSON form into a Show, filling
 * defaults and building share requests from share_info, and toPojo maps it back. Parcelling,
 * toJSONObject and clone all round-trip through the Pojo JSON, so any field that does not reach
 * that JSON is lost on those paths. Conversion and parcel errors are printed and swallowed, so
 * callers get null, a blank Show or a partly filled one instead of an exception.
 */
package com.quaronia.live.data.enumerable;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.AdUserInfo;
import com.quaronia.common.data.enumerable.DealProductAdInfo;
import com.quaronia.common.data.enumerable.HotTagInfo;
import com.quaronia.common.data.enumerable.RecommendReason;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.data.enumerable.ShortVideo;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.enumerable.TagApiParams;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.activities.MainActivity;
import com.quaronia.live.settings.data.model.AppUpdateData;
import com.quaronia.live.share.utils.ShareHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AdHideInfo;
import unnamed.AdItem;
import unnamed.AdParams;
import unnamed.AppVersionUtils;
import unnamed.BooleanTypeConverter;
import unnamed.ContentEntity;
import unnamed.ShareChannel;
import unnamed.ShowType;

public class Show implements Shareable, Cloneable, Parcelable, AdItem {
    /**
     * Reads back the JSON string that writeToParcel wrote and rebuilds the Show through Pojo. If
     * parsing throws, null is returned, so an unparcelled Show can be null.
     */
    public static final Creator<Show> CREATOR = new Creator<Show>() {
        public Show createFromParcel(Parcel in) {
            Show show = null;
            try {
                show = Show.valueOf(LoganSquare.parse(in.readString(), Pojo.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return show;
        }

        public Show[] newArray(int size) {
            return new Show[size];
        }
    };
    private static final String TAG = "ShowSerializable";
    /**
     * Filled only by setShareRequests, which valueOf calls when share_info is present. Otherwise
     * it stays null and getShareRequests returns null.
     */
    private EnumMap<ShareChannel, ShareRequest> shareRequests; //各个渠道的分享文案等

    public long id;
    public long addTime;
    /**
     * valueOf overwrites this default with the parsed type, even when that type is null.
     */
    public ShowType type = ShowType.NORMAL; //默认
    public String content;

    public int commentsNum;

    /**
     * valueOf substitutes an empty User when none was parsed. getSharePlatform still checks for
     * null.
     */
    public User user;
    public Sticker sticker;
    public List<Zan> zans;
    public int zanNum;
    public List<Comment> comments;

    /**
     * Converted tag objects, null when the JSON had no tag_info.
     */
    public List<Tag> tags;
    public TagApiParams tagApiParams;
    public UgcCardAd ugcCardAd;

    public boolean zaned;
    public String feedTips;
    /**
     * Only the value 1 marks an ad; see isAd.
     */
    private int isAdvert;
    private boolean isGuestFeed;
    /**
     * adTip and feedTips both come from the JSON "tips" key.
     */
    public String adLink;
    public String adType;
    public String adTip;
    public String cardType;
    public RecommendReason recommendReason;

    public String recommendReasonFromTag; // 从话题中获取

    /**
     * Built from the raw ad_info map. toPojo assigns it straight back to Pojo.adInfo, so AdParams
     * is assignable to Map<String, String>.
     */
    private AdParams adInfo;
    public DealProductAdInfo dealProductAdInfo;

    public boolean isRecommendFromTag;    // 是否属于话题推荐中的内容

    /**
     * Starts as an empty list so getAvaliableImageIndex and getSharePlatform work on a blank Show.
     * valueOf and getRecommendFriendsShow replace it.
     */
    public List<Image> images = new ArrayList<>();

    public String statId; //埋点用
    /**
     * Set only by getRecommendFriendsShow. toPojo does not carry it, so it is lost in parcelling
     * and cloning.
     */
    public int imgCounts;

    public int imageIndex;

    public String moduleId;
    public String preModuleId;
    public String liveUrl;
    public ShortVideo shortVideo;
    public HotTagInfo hotTagInfo;
    public double latitude;
    public double longitude;
    public String liveNearbyDescription;
    public AdExtraInfo adExtraInfo = null;
    /**
     * The hide report of an ad card. The show JSON the app reads carries no such field, so it is
     * null unless set in code; hiding a card then only removes it from the list.
     */
    public AdHideInfo adHideInfo;
    public BrandShareInfo brandShareInfo = null;
    public AdUserInfo adUserInfo = null;

    public AppUpdateData updateData;
    public String userLivingStatus;

    public String niceTime;
    public String activityUrl;
    public String cityName;
    public String cityId;
    public TopicInfo topicInfo;
    /** Set when the app's official account recommends this show; names the recommending user. */
    public OfficialRecommend officialRecommend;
    public List<TopicListItem> topicList;  // 玩法列表
    public List<ContentAtItem> contentAtList;  // 人员列表
    public ContentEntity contentEntity;
    /**
     * Not part of Pojo, so parcelling and clone return it empty.
     */
    public JSONObject extras = new JSONObject();

    public Show() {
    }


    /**
     * Builds one channel's ShareRequest from share_info. The key picks the channel entry, and the
     * app's language picks "cn" or "en" inside it. Missing text fields fall back to empty strings,
     * a missing description to tags built by ShareHelper, and a missing image to the show's first
     * image. Returns null when the channel key is absent or when anything throws, such as on a
     * missing language entry.
     */
    public static ShareRequest genShareRequest(ShareChannel channel, String key, Map<String, Map<String, ShareRequest.Pojo>> sharesPojoCache, Show show) {
        // When AppVersionUtils.isChinese is false, "en" is used.
        String country = AppVersionUtils.isChinese(NiceApplication.getApplication()) ? "cn" : "en";
        try {
            if (sharesPojoCache.get(key) != null) {
                ShareRequest.Pojo pojo = sharesPojoCache.get(key).get(country);
                // The image fallback reads show.images.get(0), so show.images must be set and
                // non-empty before this call. Otherwise the exception is caught and null is
                // returned.
                return ShareRequest.newBuilder()
                        .setText(pojo.text)
                        .setDescription(pojo.description == null ? ShareHelper.buildTags(show, channel) : pojo.description)
                        .setUrl(pojo.url)
                        .setImage(Uri.parse(pojo.image == null ? show.images.get(0).picUrl : pojo.image))
                        .setExtra(pojo.extra == null ? "" : pojo.extra)
                        .setQrCodeDesc(pojo.qrCodeDesc == null ? "" : pojo.qrCodeDesc)
                        .setQrCodeTitle(pojo.qrCodeTitle == null ? "" : pojo.qrCodeTitle)
                        .setQrCodeUrl(pojo.qrCodeUrl == null ? "http://share.example/" : pojo.qrCodeUrl)
                        .setCount(pojo.count)
                        .setUserAvatar(pojo.userAvatar == null ? "" : pojo.userAvatar)
                        .setUserName(pojo.userName == null ? "" : pojo.userName)
                        .setType(ShareRequest.MediaType2.IMAGE)
                        .build();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a thin Show from a recommended-friend picture with only id, one image, type and image
     * count set. All other fields keep their defaults.
     */
    public static Show getRecommendFriendsShow(RecommendFriend.Pojo.PicPojo pojo) {
        Show show = new Show();
        try {
            show.id = pojo.id;
            Image image = new Image();
            // An empty pic210 falls back to pic. For example, pic210 "" and pic "u" give pic210Url
            // "u".
            if (!TextUtils.isEmpty(pojo.pic210)) {
                image.pic210Url = pojo.pic210;
            } else {
                image.pic210Url = pojo.pic;
            }
            image.hasWhiteBorder = pojo.hasWhiteBorder;
            image.imageRatio = pojo.imageRatio;
            image.sharpRatio = pojo.sharpRatio;
            show.images = Collections.singletonList(image);
            // 0 means NORMAL, and any other number is treated as VIDEO.
            show.type = pojo.type == 0 ? ShowType.NORMAL : ShowType.VIDEO;
            show.imgCounts = pojo.imagesCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return show;
    }

    /**
     * Copies a parsed Pojo into a new Show. A null pojo throws at the first read, which is caught
     * and yields a blank Show. An exception partway through returns the fields set so far.
     */
    public static Show valueOf(Pojo pojo) {
        Show show = new Show();
        try {
            show.id = pojo.id;
            show.addTime = pojo.addTime;
            show.type = pojo.type;
            show.content = pojo.content;
            show.commentsNum = pojo.commentsNum;
            // A missing user, sticker, like list or comment list becomes an empty object or list,
            // so callers need no null checks. A missing ugc card ad stays null.
            show.user = pojo.userPojo == null ? new User() : User.valueOf(pojo.userPojo);
            show.sticker = pojo.sticker == null ? new Sticker() : pojo.sticker;
            show.zans = pojo.zans == null ? new ArrayList<>() : pojo.zans;
            show.zanNum = pojo.zanNum;
            show.comments = pojo.comments == null ? new ArrayList<>() : pojo.comments;
            show.ugcCardAd = pojo.ugcCardAdPojo == null ? null : UgcCardAd.valueOf(pojo.ugcCardAdPojo);

            show.zaned = pojo.zaned;
            show.feedTips = pojo.feedTips;
            show.isAdvert = pojo.isAdvert;
            show.adLink = pojo.adLink;
            show.adType = pojo.adType;
            show.adTip = pojo.adTip;
            show.cardType = pojo.cardType;
            show.recommendReason = pojo.recommendReason;
            show.recommendReasonFromTag = pojo.recommendReasonFromTag;
            show.isRecommendFromTag = pojo.isRecommendFromTag;
            // adInfo is replaced only when ad_info was present; otherwise it stays null.
            if (pojo.adInfo != null) {
                show.adInfo = AdParams.from(pojo.adInfo);
            }
            show.dealProductAdInfo = pojo.dealProductAdInfo;
            if (pojo.adExtraInfo != null) {
                show.adExtraInfo = pojo.adExtraInfo;
            }

            if (pojo.brandShareInfo != null) {
                show.brandShareInfo = pojo.brandShareInfo;
            }

            if (pojo.adUserInfo != null) {
                show.adUserInfo = pojo.adUserInfo;
            }
            show.officialRecommend = pojo.officialRecommend;

            // tags stays null when tag_info was absent. The same list is reused for the fallback
            // image below.
            List<Tag> tags = null;
            if (pojo.tags != null) {
                tags = new ArrayList<>(pojo.tags.size());
                for (Tag.Pojo tagPojo : pojo.tags) {
                    tags.add(Tag.fromPojo(tagPojo));
                }
                ((ArrayList<Tag>) tags).trimToSize();
            }
            show.tags = tags;

            List<Image> images = null;
            // With no usable image list, one image is built from the pic_*_url fields. Example:
            // pic750 "", pic640 "a", pic320 "", pic210 null and oldPic210 "b" give picUrl "a",
            // pic320Url "a" and pic210Url "b".
            if (pojo.images != null && pojo.images.size() > 0) {
                images = new ArrayList<>(pojo.images.size());
                for (Image.Pojo imagePojo : pojo.images) {
                    images.add(Image.valueOf(imagePojo));
                }
                ((ArrayList<Image>) images).trimToSize();
            } else {
                String url = !TextUtils.isEmpty(pojo.pic750) ? pojo.pic750 : pojo.pic640;
                String url320 = !TextUtils.isEmpty(pojo.pic320) ? pojo.pic320 : url;
                String url210 = !TextUtils.isEmpty(pojo.pic210) ? pojo.pic210 : !TextUtils.isEmpty(pojo.oldPic210) ? pojo.oldPic210 : url;

                Image image = new Image();
                // The synthesized image takes the show's id.
                image.id = show.id;
                image.picUrl = url;
                image.pic320Url = url320;
                image.pic210Url = url210;
                image.tags = tags;
                images = Collections.singletonList(image);
            }
            show.images = images;
            // Runs after show.images is set, because genShareRequest may fall back to the first
            // image.
            if (pojo.shareRequestMap != null) {
                EnumMap<ShareChannel, ShareRequest> sharesPojoCache = new EnumMap<>(ShareChannel.class);
                sharesPojoCache.put(ShareChannel.WEIBO, genShareRequest(ShareChannel.WEIBO, "weibo", pojo.shareRequestMap, show));//weibo
                sharesPojoCache.put(ShareChannel.QZONE, genShareRequest(ShareChannel.QZONE, "qzone", pojo.shareRequestMap, show));//qzone
                sharesPojoCache.put(ShareChannel.QQ, genShareRequest(ShareChannel.QQ, "qq", pojo.shareRequestMap, show));//qq
                sharesPojoCache.put(ShareChannel.WECHAT_CONTACTS, genShareRequest(ShareChannel.WECHAT_CONTACTS, "wechat_contact", pojo.shareRequestMap, show));//wechat_contact
                sharesPojoCache.put(ShareChannel.WECHAT_MOMENT, genShareRequest(ShareChannel.WECHAT_MOMENT, "wechat_moment", pojo.shareRequestMap, show));//wechat_moment
                // The LINK, DOWNLOAD and MORE channels reuse the same share_info key as the line
                // above, so they share that channel's content.
                sharesPojoCache.put(ShareChannel.LINK, genShareRequest(ShareChannel.LINK, "wechat_contact", pojo.shareRequestMap, show));//wechat_contact
                sharesPojoCache.put(ShareChannel.DOWNLOAD, genShareRequest(ShareChannel.DOWNLOAD, "wechat_contact", pojo.shareRequestMap, show));//wechat_contact
                sharesPojoCache.put(ShareChannel.MORE, genShareRequest(ShareChannel.MORE, "wechat_contact", pojo.shareRequestMap, show));//wechat_contact
                // All eight channels get an entry, which is null when genShareRequest found
                // nothing. setShareRequests copies the map.
                show.setShareRequests(sharesPojoCache);
            }
            // The remaining fields are copied as they are. markLastRead and picUrl are not carried
            // over.
            show.statId = pojo.statId;
            show.imageIndex = pojo.imageIndex;
            show.moduleId = pojo.moduleId;
            show.shortVideo = pojo.shortVideo;
            show.hotTagInfo = pojo.hotTagInfo;

            show.latitude = pojo.latitude;
            show.longitude = pojo.longitude;
            show.liveNearbyDescription = pojo.liveNearbyDescription;

            show.updateData = pojo.updateData;
            show.userLivingStatus = pojo.userLivingStatus;
            show.liveUrl = pojo.liveUrl;
            show.niceTime = pojo.niceTime;
            show.activityUrl = pojo.activityUrl;
            show.cityName = pojo.cityName;
            show.cityId = pojo.cityId;
            show.topicList = pojo.topicList;
            show.contentAtList = pojo.contentAtList;
            show.contentEntity = pojo.contentEntity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAvaliableImageIndex() {
        // Clamps the stored index into the image list, falling back to 0. With 2 images, index 1
        // stays 1, but 3 or -1 become 0.
        return imageIndex >= 0 && imageIndex < images.size() ? imageIndex : 0;
    }

    @Override
    public Map<ShareChannel, ShareRequest> getShareRequests() {
        return shareRequests;
    }

    @Override
    public SharePlatforms.ShareScene getSharePlatform() {
        // Ads pick the feed or the detail scene by whether MainActivity is the current activity.
        // Non-ads pick a scene by type and by user.isMe(). A NORMAL show with at most one image
        // uses the _ONE scene, and any type other than VIDEO or NORMAL gets NONE.
        if (isAd()) {
            if (NiceApplication.getCurrentActivity() instanceof MainActivity) {
                return SharePlatforms.ShareScene.AD_FEED;
            } else {
                return SharePlatforms.ShareScene.AD_DETAIL;
            }
        } else {
            if (type == ShowType.VIDEO) {
                return user != null && user.isMe() ? SharePlatforms.ShareScene.VIDEO_NORMAL_ME : SharePlatforms.ShareScene.VIDEO_NORMAL_OTHER;
            } else if (type == ShowType.NORMAL) {
                if (user != null && user.isMe()) {
                    return images.size() > 1 ? SharePlatforms.ShareScene.PHOTO_NORMAL_ME : SharePlatforms.ShareScene.PHOTO_NORMAL_ME_ONE;
                } else {
                    return SharePlatforms.ShareScene.PHOTO_NORMAL_OTHER;
                }
            }
        }

        return SharePlatforms.ShareScene.NONE;
    }

    @Override
    public void setShareRequests(Map<ShareChannel, ShareRequest> shareRequests) {
        try {
            // The EnumMap copy constructor throws on null, or on an empty map that is not already
            // an EnumMap. The exception is caught and the previous requests are kept.
            this.shareRequests = new EnumMap<>(shareRequests);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JSONObject toJSONObject() {
        try {
            // Serializes through Pojo and reparses the result as org.json. Returns null if either
            // step throws.
            return new JSONObject(LoganSquare.serialize(toPojo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Most fields are assigned by reference. user, ugcCardAd, images, tags and shareRequests go
     * through their own toPojo.
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.id = id;
        pojo.addTime = addTime;
        pojo.type = type == null ? ShowType.NORMAL : type;
        pojo.content = content;
        pojo.commentsNum = commentsNum;
        // A null user leaves userPojo null, which valueOf later turns into an empty User.
        if (user != null) {
            pojo.userPojo = user.toPojo();
        }
        pojo.sticker = sticker;
        pojo.zans = zans;
        pojo.zanNum = zanNum;
        pojo.comments = comments;
        if (ugcCardAd != null) {
            pojo.ugcCardAdPojo = ugcCardAd.toPojo();
        }
        pojo.zaned = zaned;
        pojo.feedTips = feedTips;
        pojo.isAdvert = isAdvert;
        pojo.adLink = adLink;
        pojo.adType = adType;
        pojo.adTip = adTip;
        pojo.cardType = cardType;
        pojo.recommendReason = recommendReason;
        pojo.recommendReasonFromTag = recommendReasonFromTag;
        pojo.isRecommendFromTag = isRecommendFromTag;
        pojo.adInfo = adInfo;
        pojo.dealProductAdInfo = dealProductAdInfo;
        pojo.adExtraInfo = adExtraInfo;
        pojo.brandShareInfo = brandShareInfo;
        pojo.adUserInfo = adUserInfo;
        pojo.officialRecommend = officialRecommend;

        // A null image list stays null in the Pojo, so the "images" key is left out.
        if (images != null) {
            pojo.images = new ArrayList<>(images.size());
            for (Image image : images) {
                pojo.images.add(image.toPojo());
            }
            ((ArrayList<Image.Pojo>) pojo.images).trimToSize();
        }

        // Each request is stored under the channel's platformName, with the same content under
        // "cn", "en" and "i18n", so genShareRequest finds it whichever language is picked.
        if (shareRequests != null) {
            pojo.shareRequestMap = new HashMap<>();
            for (Map.Entry<ShareChannel, ShareRequest> entry : shareRequests.entrySet()) {
                // A channel whose request is null, as genShareRequest returns for a missing entry,
                // is left out of share_info.
                if (entry.getValue() == null) {
                    continue;
                }
                Map<String, ShareRequest.Pojo> request = new HashMap<>();
                request.put("cn", entry.getValue().toPojo());
                request.put("en", entry.getValue().toPojo());
                request.put("i18n", entry.getValue().toPojo());
                pojo.shareRequestMap.put(entry.getKey().platformName, request);
            }
        }
        pojo.statId = statId;
        pojo.imageIndex = imageIndex;
        // tags is always a list here, empty when the Show's tags are null, so serialized output
        // always has a tag_info array.
        pojo.tags = new ArrayList<>();
        if (tags != null) {
            for (Tag tag : tags) {
                pojo.tags.add(tag.toPojo());
            }
        }
        pojo.type = type;
        pojo.shortVideo = shortVideo;
        pojo.hotTagInfo = hotTagInfo;

        pojo.latitude = latitude;
        pojo.longitude = longitude;
        pojo.liveNearbyDescription = liveNearbyDescription;
        pojo.updateData = updateData;
        pojo.userLivingStatus = userLivingStatus;

        pojo.niceTime = niceTime;
        pojo.activityUrl = activityUrl;
        pojo.moduleId = moduleId;
        pojo.liveUrl = liveUrl;
        pojo.cityName = cityName;
        pojo.cityId = cityId;
        pojo.topicList = topicList;
        pojo.contentAtList = contentAtList;
        pojo.contentEntity = contentEntity;
        return pojo;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If serialization throws, the initial value is written instead, so the parcel still holds
        // one string.
        String json = "";
        try {
            json = LoganSquare.serialize(toPojo());
        } catch (Exception e) {
            e.printStackTrace();
        }

        dest.writeString(json);

    }

    @Override
    @NonNull
    public Show clone() throws CloneNotSupportedException {
        // The result of super.clone() is discarded, and the copy comes from a JSON round trip.
        // Fields that do not reach the JSON come back at their defaults: tagApiParams,
        // preModuleId, topicInfo, contentEntity, extras and adHideInfo. A failure returns a blank
        // Show.
        super.clone();
        Show show = new Show();
        try {
            // 深克隆
            show = Show.valueOf(Pojo.valueOf(toJSONObject().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return show;
    }

    @Override
    public boolean isAd() {
        // Any value other than 1, including the default 0, means the show is not an ad.
        return isAdvert == 1;
    }

    @Override
    public AdParams getAdInfo() {
        return adInfo;
    }

    public static Show valueOf(JSONObject jsonObject) {
        Show show = null;
        try {
            // Returns null when parsing fails, including for a null jsonObject.
            return Show.valueOf(Pojo.valueOf(jsonObject.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return show;
    }

    /**
     * The JSON form of a show, read and written by its LoganSquare mapper. Keys not declared here
     * are left to BaseRespData. Both feedTips and adTip name the key "tips", and the mapper fills
     * both from one value.
     */
    @JsonObject
    public static class Pojo extends BaseRespData {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "add_time")
        public long addTime;

        @JsonField(name = "type", typeConverter = ShowType.ShowTypeConverter.class)
        public ShowType type;

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "comment_num")
        public int commentsNum;

        @JsonField(name = "user_info")
        public User.Pojo userPojo;
        @JsonField(name = "paster_info")
        public Sticker sticker;
        @JsonField(name = "like_info")
        public List<Zan> zans;
        @JsonField(name = "like_num")
        public int zanNum;
        @JsonField(name = "comment_info")
        public List<Comment> comments;

        /**
         * Parsed and written back, but not copied by Show.valueOf.
         */
        @JsonField(name = "mark_last_read")
        public long markLastRead;

        @JsonField(name = "ugc_ut_card_ad")
        public UgcCardAd.Pojo ugcCardAdPojo;

        @JsonField(name = "is_like", typeConverter = BooleanTypeConverter.class)
        public boolean zaned;

        @JsonField(name = "nice_time")
        public String niceTime;
        @JsonField(name = "city_name")
        public String cityName;
        @JsonField(name = "city_id")
        public String cityId;
        @JsonField(name = "topic_list")
        public List<TopicListItem> topicList;
        @JsonField(name = "content_at")
        public List<ContentAtItem> contentAtList;
        @JsonField(name = "live_nearby_description")
        public String liveNearbyDescription;
        /**
         * Not used by Show.valueOf, whose fallback image takes pic750 first and then pic640.
         */
        @JsonField(name = "pic_url")
        public String picUrl;

        @JsonField(name = "pic_210_url")
        public String oldPic210;

        @JsonField(name = "pic_r210_url")
        public String pic210;

        @JsonField(name = "pic_320_url")
        public String pic320;

        @JsonField(name = "pic_640_url")
        public String pic640;

        @JsonField(name = "pic_750_url")
        public String pic750;

        /**
         * 提示文案
         */
        @JsonField(name = "tips")
        public String feedTips;
        /**
         * 广告数据，为1时就是广告
         */
        @JsonField(name = "is_advert")
        public int isAdvert;
        /**
         * 广告数据，广告的连接
         */
        @JsonField(name = "ad_link")
        public String adLink;
        /**
         * 广告数据，广告的类型
         */
        @JsonField(name = "ad_type")
        public String adType;
        /**
         * 广告数据，广告的提示信息
         */
        @JsonField(name = "tips")
        public String adTip;

        @JsonField(name = "card_type")
        public String cardType;

        @JsonField(name = "images")
        public List<Image.Pojo> images;

        @JsonField(name = "reason")
        public RecommendReason recommendReason;

        @JsonField(name = "recommd_reason_from_tag")
        public String recommendReasonFromTag;

        @JsonField(name = "is_recommd_from_tag", typeConverter = BooleanTypeConverter.class)
        public boolean isRecommendFromTag;   // 是否属于话题推荐中的内容

        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;  //广告数据

        @JsonField(name = "deal_product_ad_info")
        public DealProductAdInfo dealProductAdInfo;

        /**
         * Channel key, then language key, then the request; see genShareRequest.
         */
        @JsonField(name = "share_info")
        public Map<String, Map<String, ShareRequest.Pojo>> shareRequestMap; //分享

        @JsonField(name = "stat_id")
        public String statId; //埋点用

        @JsonField(name = "tag_info")
        public List<Tag.Pojo> tags;

        @JsonField(name = "img_index")
        public int imageIndex;

        @JsonField(name = "module_id")
        public String moduleId;

        @JsonField(name = "video_info")
        public ShortVideo shortVideo;

        @JsonField(name = "hot_tag_info")
        public HotTagInfo hotTagInfo;

        @JsonField(name = "latitude")
        public double latitude;

        @JsonField(name = "longitude")
        public double longitude;

        @JsonField(name = "ad_extra")
        public AdExtraInfo adExtraInfo;

        @JsonField(name = "brand_share_info")
        public BrandShareInfo brandShareInfo;

        @JsonField(name = "ad_user")
        public AdUserInfo adUserInfo;
        @JsonField(name = "official_recommend")
        public OfficialRecommend officialRecommend;

        @JsonField(name = "version_detail")
        public AppUpdateData updateData;
        @JsonField(name = "user_living_status")
        public String userLivingStatus;

        @JsonField(name = "live_url")
        public String liveUrl;

        @JsonField(name = "activity_url")
        public String activityUrl;

        /**
         * Has no JSON key, so it travels between Show and Pojo only in memory and is dropped by
         * serialization.
         */
        public ContentEntity contentEntity = null;

        /**
         * Unlike Show.valueOf, this throws on bad JSON.
         */
        public static Pojo valueOf(String jsonStr) throws Exception {
            return LoganSquare.parse(jsonStr, Pojo.class);
        }
    }

    /**
     * An official recommendation of a show: the user it is made in the name of.
     */
    @JsonObject
    public static class OfficialRecommend {
        @JsonField(name = "user_info")
        public User.Pojo userData;
    }

    /**
     * The JSON form of a topic: id, name and an official flag held as text. Show.valueOf does not
     * fill Show.topicInfo.
     */
    @JsonObject
    public static class TopicInfo {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "is_official_rec")
        public String isOfficial;
    }

    /**
     * A mentioned user's name and uid, parcelled field by field rather than as JSON.
     */
    @JsonObject
    public static class ContentAtItem implements Parcelable {
        @JsonField(name = {"name"})
        public String name;
        @JsonField(name = {"uid"})
        public long uid;

        public ContentAtItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, name then uid, must match the read order in the Parcel constructor.
            dest.writeString(name);
            dest.writeLong(uid);
        }

        public ContentAtItem(Parcel in) {
            name = in.readString();
            uid = in.readLong();
        }

        public static final Creator<ContentAtItem> CREATOR = new Creator<ContentAtItem>() {
            @Override
            public ContentAtItem createFromParcel(Parcel source) {
                return new ContentAtItem(source);
            }

            @Override
            public ContentAtItem[] newArray(int size) {
                return new ContentAtItem[size];
            }
        };
    }

    /**
     * A topic entry with a title and an id, parcelled field by field.
     */
    @JsonObject
    public static class TopicListItem implements Parcelable {
        @JsonField(name = {"title"})
        public String title;
        @JsonField(name = {"topic_id"})
        public String topicId;

        public TopicListItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // topicId is written before title here, the reverse of the JSON key order. The Parcel
            // constructor reads in this same order, so change both together.
            dest.writeString(topicId);
            dest.writeString(title);
        }

        public TopicListItem(Parcel in) {
            topicId = in.readString();
            title = in.readString();
        }

        public static final Creator<TopicListItem> CREATOR = new Creator<TopicListItem>() {
            @Override
            public TopicListItem createFromParcel(Parcel source) {
                return new TopicListItem(source);
            }

            @Override
            public TopicListItem[] newArray(int size) {
                return new TopicListItem[size];
            }
        };
    }
}
