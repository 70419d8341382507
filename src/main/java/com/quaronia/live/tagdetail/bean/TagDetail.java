/*
 * Builds a tag detail model from TagDetailPojoV3 by copying header values, deriving a location
 * type from a raw string, and converting the nested show and hot-user pojos into lists. It
 * implements Shareable, so it reports a share scene and holds a map of share requests per channel.
 * When the pojo has no head, nothing is copied and every field keeps its initial value. A failure
 * partway through is swallowed, and the object is returned partly filled.
 */
package com.quaronia.live.tagdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.discovery.data.DiscoverDetail;
import com.quaronia.live.tagdetail.pojo.BrandAccount;
import com.quaronia.live.tagdetail.pojo.TagDetailHeaderPojo;
import com.quaronia.live.tagdetail.pojo.TagDetailPojoV3;
import com.quaronia.live.tagdetail.pojo.TagDetailRecommend;
import com.quaronia.live.tagdetail.pojo.TagHotUserPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.HotUserData;
import unnamed.ShareChannel;

public class TagDetail implements Parcelable, Shareable {
    public long tagId;
    /**
     * These empty-string defaults survive only when nothing is copied or construction stops early.
     * Otherwise the copied pojo value replaces them, even when that value is null.
     */
    public String tagName = "";
    public TagLocationType locationType;
    public String shareText = "";
    public String shareTitle;
    public String shareUrl = "";
    public String shareImage = "";
    public String address = "";
    public boolean hot;
    public String extraText = "";
    public int count;
    public String summary;
    public int type;
    public List<DiscoverDetail.SubCategory> subCategories;
    public String categoryName;
    public String coverUrl;
    public String description;
    public Map<ShareChannel, ShareRequest> shareRequests;
    public String subtitle;
    public String bannerText;
    public int showTotal;
    public TagDetailBanner banner;
    public LocationInfo locationInfo;
    public List<Show> shows;
    public TagDetailRecommend recommend;
    public String footerText;
    public List<HotUserData> hotUsers;
    public BrandAccount brandAccount;
    public String rankText;

    public TagDetail() {

    }

    public TagDetail(Parcel in) {

    }

    public static final Creator<TagDetail> CREATOR = new Creator<TagDetail>() {
        @Override
        public TagDetail createFromParcel(Parcel source) {
            return new TagDetail(source);
        }

        @Override
        public TagDetail[] newArray(int size) {
            return new TagDetail[size];
        }
    };

    public TagDetail(TagDetailPojoV3 pojo) {
        // Any exception during the copy, including the one fromRaw throws for an unrecognised
        // type, is printed and discarded. Fields assigned before the failure keep their values,
        // and all later ones keep their defaults.
        try {
            TagDetailHeaderPojo head = pojo.head;
            if (head != null) {
                this.tagId = head.id;
                this.tagName = head.name;
                // fromRaw runs before most of the copying. An unknown or null rawType therefore
                // leaves only tagId and tagName filled.
                this.locationType = TagLocationType.fromRaw(head.rawType);

                this.shareTitle = pojo.head.shareTitle;
                this.shareText = pojo.head.shareText;
                this.shareUrl = pojo.head.rawType;
                this.shareImage = pojo.head.shareImage;
                this.address = pojo.head.address;

                this.count = pojo.head.count;
                this.hot = pojo.head.hot;
                this.summary = pojo.head.summary;
                this.type = pojo.head.type;
                this.subCategories = pojo.subHead;
                this.categoryName = pojo.shareUrl;
                this.coverUrl = pojo.head.coverUrl;
                this.description = pojo.style;
                this.shareRequests = pojo.getShareRequests();
                this.subtitle = pojo.type;
                this.bannerText = pojo.showStyle;

                this.banner = pojo.banner;

                this.locationInfo = pojo.locationInfo;
                this.recommend = pojo.tagRecommend;
                // 没有地址时使用兴趣点的地址
                if (TextUtils.isEmpty(address)) {
                    if (locationInfo != null && !TextUtils.isEmpty(locationInfo.address)) {
                        address = locationInfo.address;
                    }
                }

                List<Show.Pojo> showPojos = pojo.shows;
                // With no shows the field stays null rather than becoming an empty list, so
                // callers must check for null. Otherwise each pojo is converted in its original
                // order.
                if (showPojos != null && showPojos.size() > 0) {
                    shows = new ArrayList<>();
                    for (Show.Pojo show : pojo.shows) {
                        shows.add(Show.valueOf(show));
                    }
                }
                BrandAccount brand = pojo.brandAccount;
                // The field starts as null, so this guard has the same effect as a plain
                // assignment.
                if (brand != null) {
                    this.brandAccount = brand;
                }
                this.rankText = pojo.showMapEnable;
                this.extraText = pojo.subTagStyle;
                this.showTotal = pojo.userTitle;

                this.footerText = pojo.nextKeyUserinfos;
                List<TagHotUserPojo> hotUserPojos1 = pojo.userinfos;
                // Same rule as for shows: hotUsers is null when there are no pojos, and is filled
                // in order when there are.
                if (hotUserPojos1 != null && hotUserPojos1.size() > 0) {
                    hotUsers = new ArrayList<>();
                    for (TagHotUserPojo pjo : pojo.userinfos) {
                        hotUsers.add(HotUserData.valueOf(pjo));
                    }
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each constant keeps the raw string it was declared with, and toString returns that string.
     * fromRaw accepts more inputs than these strings: "brand" also maps to BRAND and "" to CUSTOM.
     * As a result, those two inputs do not come back unchanged from toString.
     */
    public enum TagLocationType {
        // 商家标签
        BRAND("exists"),
        // 自定义地标
        CUSTOM_GEOLOCATION("custom_point"),
        // 官方地标
        OFFICIAL_GEOLOCATION("offical_point"),
        // 兴趣标签
        INTEREST("interest"),
        // 用户标签
        USER("user"),
        // 自定义标签
        CUSTOM("undefined"),
        // 其他
        OTHER("other");
        public String raw;

        TagLocationType(String raw) {
            this.raw = raw;
        }

        /**
         * A switch on a null String throws NullPointerException. Any unlisted string throws an
         * Exception whose message includes the raw value. The TagDetail constructor catches both.
         */
        public static TagLocationType fromRaw(String raw) throws Exception {
            TagLocationType locationType;
            switch (raw) {
                case "exists":
                case "brand":
                    locationType = BRAND;
                    break;

                case "offical_point":
                    locationType = OFFICIAL_GEOLOCATION;
                    break;

                case "custom_point":
                    locationType = CUSTOM_GEOLOCATION;
                    break;

                case "user":
                    locationType = USER;
                    break;

                case "interest":
                    locationType = INTEREST;
                    break;

                case "other":
                    locationType = OTHER;
                    break;

                case "undefined":
                case "": // 自定义类型
                    locationType = CUSTOM;
                    break;

                default:
                    throw new Exception("unknown type raw:" + raw);
            }
            return locationType;
        }

        @Override
        public String toString() {
            return raw;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Seven channels for sharing this tag. The list matches TagInfo's except for the leading
     * NICE_USER entry.
     */
    public static final ShareChannel[] SHARE_PLATFORMS = new ShareChannel[]{
            ShareChannel.NICE_USER,
            ShareChannel.WECHAT_MOMENT,
            ShareChannel.WECHAT_CONTACTS,
            ShareChannel.QQ,
            ShareChannel.QZONE,
            ShareChannel.WEIBO,
            ShareChannel.LINK,
    };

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
