/*
 * Holds one live stream for display, sharing and Android parcelling, and implements AdItem so an
 * advertised stream can expose its ad parameters. JSON from the server is read into the nested
 * Pojo by its LoganSquare mapper, and fromPojo then copies, renames and converts those fields into
 * a Live. The status strings become LiveStatus2, the "yes"/"no" follow strings become booleans,
 * visibility becomes a LivePrivacy, and the per-channel share map becomes ShareRequest objects.
 * toPojo and toJson go the other way for subsets of the fields. writeToParcel and the Parcel
 * constructor must read and write the same fields in the same order.
 */
package com.quaronia.live.live.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.data.enumerable.AdUserInfo;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.AdExtraInfo;
import com.quaronia.live.data.enumerable.StarLevel;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.data.PlayUrl;
import com.quaronia.live.live.gift.data.LiveActionInfo;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.data.LiveShareMenu;
import com.quaronia.live.settings.data.model.AppUpdateData;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AdItem;
import unnamed.AdParams;
import unnamed.AppVersionUtils;
import unnamed.BooleanTypeConverter;
import unnamed.ShareChannel;

/**
 * 直播数据结构
 */
public class Live implements Parcelable, AdItem {

    /**
     * Filled only by fromPojo, and only when the server sent share_info. It then always has the
     * five channel keys, but any value can be null when buildShareRequest finds no entry for that
     * channel or locale.
     */
    public EnumMap<ShareChannel, ShareRequest> shareRequests;

    public String activityId;

    public List<LiveActionInfo> operationList;

    public List<String> liveLikeIcons;

    public boolean contributor;

    public String pic320;

    public long addTime;

    public String shareTipsUrl;//分享提示的url
    public boolean displayShareTips;//分享提示是否显示
    public long liveId;

    public boolean showGiftTitle;

    public boolean qaForecast;//问答预测开启标志

    /**
     * fromPojo overwrites this "" default with pojo.content, which becomes null when the JSON
     * value is null.
     */
    public String content = "";

    public long ownerUid;

    public String pic;

    /**
     * Built by AdParams.from from the pojo's string map. toPojo assigns it straight back to
     * Pojo.adInfo, a Map<String, String>, so AdParams must stay assignable to that map type.
     */
    public AdParams adInfo;

    public long startTime;

    public long endTime;

    public String niceTime = "";

    /**
     * Set from Pojo.parseStatus, so any unrecognised server string arrives as UNKNOWN rather than
     * null. A Live built with the no-argument constructor still has null here.
     */
    public LiveStatus2 status;

    public String cardType = "";

    public User user;

    public PlayUrl playUrl;
    public PlayUrl playbackUrl;

    public long likeNum;

    public long virality;

    public long audienceNum;

    public long audienceAccumNum;

    public String shareUrl;

    public String statId = "";

    /**
     * Created in fromPojo from pojo.visibility, which defaults to 1 when the key is absent.
     * getSharePlatform and toPojo both dereference it without a null check.
     */
    public LivePrivacy privacy;

    public String recommendText = "";

    public String secondaryText;

    public String tertiaryText;

    /**
     * Only the exact value 1 makes isAd() return true; 0, 2 or any other number counts as not an
     * ad.
     */
    public int isAdvert;

    public String tips;

    public AdUserInfo adUser = null;

    public long logId = 0;

    public AdExtraInfo adExtra = null;

    /**
     * The LIVE default can be replaced by null in fromPojo: Pojo.type has no initializer, so a
     * response without a "type" key leaves it null.
     */
    public LiveType type = LiveType.LIVE;


    public String liveType;

    public String activityIcon;

    public int totalLiveIncome;//直播累计收入
    public String enableRecord;//是否允许录制


    public String reputeType;//直播信誉分类型
    public String reputeDesc;//直播信誉描述
    public String reputeValue;//直播信誉值

    public String adType;//广告形式

    public String tipsUrl;

    public String animationSwitch;//"yes" turns on the FM room's start animations

    public LiveGiftInfo gift;

    public ClassEvent activity;//直播的活动

    public boolean adminAnchor;//开启管理员身份标志

    /**
     * This true default only survives when Live is built directly. fromPojo copies
     * Pojo.enableGift, which is false whenever the key is missing.
     */
    public boolean enableGift = true;//是否允许发送礼物

    public boolean selected = false;

    public LiveStarPieces starPieces;

    public LiveStarPieces fullFireTask;

    public RedEnvelopeEntrance redPacketInfo;

    public RedPacketInfo redPacketIconInfo;

    public List<LiveActivityFrame> activityFrames;

    public Pojo.LiveFuncGuideConf funcGuideConf;//直播功能引导配置

    public RankListData superStarInfo;

    public RankListData bigStarInfo;

    public RankListData hourList;

    public int haozanShoppingCart;

    public boolean forbiddenComment;//禁止评论标志

    public AppUpdateData versionDetail;

    public String redirect;

    public long noticeEndTime;//直播预告结束时间

    public SpecialLive specialLive;

    public LiveShareMenu liveShowMenu;

    public String liveIcon;//直播icon图

    public List<String> livePkRule;//直播pk的规则

    public long liveHotScore;//直播热度的分数

    public LiveWishIconData wishGift;

    public int muteType;

    public boolean discountGiftRedspot;

    public LiveTypeInfo liveTypeInfo;//直播间类型相关信息

    public String roomTagName;//room tag name; empty means the default prefix is shown
    public long roomTagNum = -1;//room tag number; below 0 means none
    public String roomTagNumText;//text form of the tag number; wins when present

    public String giftIncomeText;//text form of the anchor's gift income; wins over virality when present and not "-1"
    public String giftIncomeLabel;//label shown before the gift income; empty means the default label
    public boolean moreOptionsEnabled = true;//whether the anchor's "more" menu items can be used

    /**
     * Leaves every field at its declared initializer, e.g. type LIVE, enableGift true, roomTagNum
     * -1; fromPojo and the Parcel constructor fill the rest.
     */
    public Live() {
    }

    /**
     * Picks the entry for one channel key (such as "weibo") and the device locale out of the
     * two-level share_info map and turns it into a ShareRequest. Returns null when no usable entry
     * exists.
     */
    public static ShareRequest buildShareRequest(String channelString, Map<String, Map<String, ShareRequest.Pojo>> shareInfo, Live live) {

        Locale locale = AppVersionUtils.getLocale(NiceApplication.getApplication());
        // The inner map is keyed by locale group: "cn" for Chinese in China, "i18n" for any other
        // Chinese locale, "en" for everything else. Example: zh_TW gives "i18n", fr_FR gives "en".
        String locale_name = "en";
        // If reading the locale throws, e.g. because it is null, the "en" set above is kept.
        try {
            if ("zh".equalsIgnoreCase(locale.getLanguage())) {
                String locale_country = locale.getCountry();
                if ("CN".equalsIgnoreCase(locale_country)) {
                    locale_name = "cn";
                } else {
                    locale_name = "i18n";
                }
            } else {
                locale_name = "en";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShareRequest shareRequest = null;
        try {
            // A missing channel yields null. A channel present without the chosen locale key gives
            // a null pojo, so the NullPointerException from pojo.text lands in the catch below and
            // null is returned as well.
            if (shareInfo.get(channelString) != null) {
                ShareRequest.Pojo pojo = shareInfo.get(channelString).get(locale_name);
                // The image falls back to the live's own pic when the entry has none, so live.pic
                // must already be set; fromPojo assigns pic well before it builds shareRequests.
                // Null mini-program path and user name become "" for subtitle and footer.
                shareRequest = ShareRequest.newBuilder()
                        .setText(pojo.text)
                        .setDescription(pojo.description)
                        .setUrl(pojo.url)
                        .setImage(Uri.parse(TextUtils.isEmpty(pojo.image) ? live.pic : pojo.image))
                        .setType(pojo.type).setSubtitle(pojo.miniprogPath != null ? pojo.miniprogPath : "")
                        .setFooter(pojo.miniprogUserName != null ? pojo.miniprogUserName : "")
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareRequest;
    }

    /**
     * All copying sits in one try block. If any step throws, the steps after it are skipped, their
     * fields keep the constructor defaults, and the partly filled Live is still returned instead
     * of null.
     */
    public static Live fromPojo(Pojo pojo) {
        Live live = new Live();
        try {
            live.liveId = pojo.id;
            live.content = pojo.content;
            live.ownerUid = pojo.uid;
            live.pic = pojo.pic;
            live.pic320 = pojo.pic320;
            live.addTime = pojo.addTime;
            live.startTime = pojo.startTime;
            live.endTime = pojo.endTime;
            live.niceTime = pojo.niceTime;
            // Maps "living", "end" and "semipublic" to enum values; anything else, including null,
            // becomes UNKNOWN.
            live.status = Pojo.parseStatus(pojo.status);
            live.cardType = pojo.cardType;
            live.likeNum = pojo.likeNum;
            live.virality = pojo.virality;
            live.audienceNum = pojo.audienceNum;
            live.audienceAccumNum = pojo.audienceAccumNum;
            live.statId = pojo.statId;
            live.logId = pojo.logId;
            // Without user_info, user stays null. getPic copes with that; toPojo and toJson
            // dereference user directly.
            if (pojo.userInfo != null) {
                User user = new User();
                user.setUid(pojo.userInfo.id);
                user.name = pojo.userInfo.name;
                user.remarkName = pojo.userInfo.remarkName;
                user.avatar = pojo.userInfo.avatar;
                user.avatar120 = pojo.userInfo.avatar120;
                user.verified = pojo.userInfo.isVerified;
                // verifyInfo is always created, even when the server sent none, so code reading
                // user.verifyInfo gets a non-null object with default values.
                user.verifyInfo = new User.VerifyInfo();
                if (pojo.userInfo.verifyInfo != null) {
                    user.verifyInfo.description = pojo.userInfo.verifyInfo.verifyDes;
                    user.verifyInfo.text = pojo.userInfo.verifyInfo.verifyText;
                    user.verifyInfo.verifyType = pojo.userInfo.verifyInfo.verifyType;
                }
                user.originAvatar = pojo.userInfo.avatarOrigin;
                // A non-empty 120-pixel avatar replaces the one copied above. Example: avatar
                // "a.jpg" and avatar_120 "b.jpg" leave user.avatar as "b.jpg".
                if (pojo.userInfo.avatar120 != null && !pojo.userInfo.avatar120.isEmpty()) {
                    user.avatar = pojo.userInfo.avatar120;
                }
                // Only the exact string "yes" means true; "no", "YES" or any other non-null value
                // gives false, and null leaves the User default untouched.
                if (pojo.userInfo.follow != null) {
                    user.follow = ("yes".equals(pojo.userInfo.follow));
                }
                if (pojo.userInfo.followMe != null) {
                    user.followMe = ("yes".equals(pojo.userInfo.followMe));
                }
                if (pojo.userInfo.starLevel != null) {
                    // Only called when star_level was present, so StarLevel.valueOf never receives
                    // null from here.
                    user.starLevel = StarLevel.valueOf(pojo.userInfo.starLevel);
                }
                user.liveNum = pojo.userInfo.liveNum;
                user.livePraisedNum = pojo.userInfo.liveLikeNum;
                user.liveShareUrl = pojo.userInfo.liveShareUrl;
                user.vipMedal = pojo.userInfo.vipMedal;
                live.user = user;
            }
            if (pojo.playUrls != null) {
                live.playUrl = PlayUrl.valueOf(pojo.playUrls);
            }
            live.shareUrl = pojo.shareUrl;
            if (pojo.playbackUrls != null) {
                live.playbackUrl = PlayUrl.valueOf(pojo.playbackUrls);
            }
            // Visibility always yields a LivePrivacy here, even when the key is absent, because
            // Pojo.visibility defaults to 1.
            live.privacy = new LivePrivacy(pojo.visibility);
            live.recommendText = pojo.recommendText;
            live.isAdvert = pojo.isAdvert;
            live.adType = pojo.adType;
            live.tips = pojo.tips;
            if (pojo.adInfo != null) {
                // Converted only when ad_info was a JSON object; otherwise adInfo stays null and
                // getAdInfo returns null.
                live.adInfo = AdParams.from(pojo.adInfo);
            }
            live.adExtra = pojo.adExtra;
            if (pojo.adUser != null) {
                live.adUser = pojo.adUser;
            }
            live.liveType = pojo.liveType;
            live.liveIcon = pojo.liveIcon;
            live.activityIcon = pojo.activityIcon;
            // Five fixed channels are looked up by their share_info keys. Each lookup runs on its
            // own, so one channel failing gives a null value for it without affecting the others.
            if (pojo.shareInfo != null) {
                live.shareRequests = new EnumMap<>(ShareChannel.class);
                live.shareRequests.put(ShareChannel.WEIBO, buildShareRequest("weibo", pojo.shareInfo, live));
                live.shareRequests.put(ShareChannel.QZONE, buildShareRequest("qzone", pojo.shareInfo, live));
                live.shareRequests.put(ShareChannel.QQ, buildShareRequest("qq", pojo.shareInfo, live));
                live.shareRequests.put(ShareChannel.WECHAT_CONTACTS, buildShareRequest("wechat_contact", pojo.shareInfo, live));
                live.shareRequests.put(ShareChannel.WECHAT_MOMENT, buildShareRequest("wechat_moment", pojo.shareInfo, live));
            }

            live.tipsUrl = pojo.tipsUrl;
            live.animationSwitch = pojo.animationSwitch;
            live.activityId = pojo.activityId;
            live.totalLiveIncome = pojo.totalLiveIncome;
            live.enableRecord = pojo.enableRecord;

            live.reputeType = pojo.reputeType;
            live.reputeDesc = pojo.reputeDesc;
            live.reputeValue = pojo.reputeValue;

            live.gift = pojo.gift;

            live.shareTipsUrl = pojo.shareTipsUrl;
            live.activity = pojo.activity;


            live.starPieces = pojo.starPieces;

            live.fullFireTask = pojo.fullFireTask;

            live.displayShareTips = pojo.displayShareTips;

            live.operationList = pojo.operationList;
            live.showGiftTitle = pojo.showGiftTitle;
            live.adminAnchor = pojo.adminAnchor;
            live.forbiddenComment = pojo.forbiddenComment;
            live.liveLikeIcons = pojo.liveLikeIcons;

            // May be null (see the type field) when the response had no "type" key.
            live.type = pojo.type;

            live.qaForecast = pojo.qaForecast;
            // A missing enable_gift key turns gifting off here, because the Pojo field defaults to
            // false.
            live.enableGift = pojo.enableGift;
            live.contributor = pojo.isContributor;
            live.redPacketInfo = pojo.redPacketInfo;
            live.redPacketIconInfo = pojo.redPacketIconInfo;
            live.activityFrames = pojo.activityFrame;
            live.funcGuideConf = pojo.liveFuncGuideConf;
            live.superStarInfo = pojo.superStarInfo;
            live.bigStarInfo = pojo.bigStarInfo;
            live.hourList = pojo.hourList;
            live.haozanShoppingCart = pojo.haozanShoppingCart;
            live.versionDetail = pojo.versionDetail;
            live.redirect = pojo.redirect;
            live.noticeEndTime = pojo.noticeEndTime;
            live.specialLive = pojo.specialLive;
            live.liveShowMenu = pojo.liveShowMenu;
            live.livePkRule = pojo.livePkRule;
            live.liveHotScore = pojo.liveHotScore;
            live.wishGift = pojo.wishGift;
            live.muteType = pojo.muteType;
            live.discountGiftRedspot = pojo.discountGiftRedspot;
            live.liveTypeInfo = pojo.liveTypeInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return live;
    }

    /**
     * Returns the 320-pixel picture when present, otherwise the owner's picture, and "" when there
     * is neither a picture nor an owner.
     */
    public String getPic() {
        if (TextUtils.isEmpty(pic320)) {
            return user == null ? "" : user.getPic();
        }
        return pic320;
    }

    /**
     * Uses the stream picture first and the owner's avatar when pic is null or empty, and never
     * returns null. The avatar fallback needs user to be set.
     */
    public String getCover() {
        String cover = TextUtils.isEmpty(pic) ? user.avatar : pic;
        return cover == null ? "" : cover;
    }

    //fixme 为什么手动序列化
    public String toJson() throws IOException {
        // Serialises a minimal Pojo carrying only the id, the main and backup play URLs, the
        // owner's id, name, remark name and avatar, and a few flags. user and playUrl must be
        // non-null. Numeric fields that are not set are still written by the generated mapper,
        // e.g. "add_time":0, while null strings and objects are left out.
        Pojo.UserPojo userPojo = new Pojo.UserPojo();
        userPojo.id = user.uid;
        userPojo.name = user.name;
        userPojo.remarkName = user.remarkName;
        userPojo.avatar = user.avatar;
        PlayUrl.Pojo playUrlPojo = new PlayUrl.Pojo();
        PlayUrl.Pojo.UrlPojo urlPojoBackup = new PlayUrl.Pojo.UrlPojo();
        urlPojoBackup.url = playUrl.backupUrl;
        PlayUrl.Pojo.UrlPojo urlPojo = new PlayUrl.Pojo.UrlPojo();
        urlPojo.url = playUrl.url;
        playUrlPojo.url = urlPojo;
        playUrlPojo.backupUrl = urlPojoBackup;
        Pojo pojo = new Pojo();
        pojo.id = liveId;
        pojo.playUrls = playUrlPojo;
        pojo.userInfo = userPojo;
        pojo.activityIcon = activityIcon;
        pojo.showGiftTitle = showGiftTitle;
        pojo.adminAnchor = adminAnchor;
        pojo.forbiddenComment = forbiddenComment;
        pojo.type = type;
        pojo.qaForecast = qaForecast;
        pojo.enableGift = enableGift;
        pojo.muteType = muteType;
        pojo.discountGiftRedspot = discountGiftRedspot;
        return LoganSquare.serialize(pojo);
    }

    /**
     * Reverse of fromPojo for a subset of fields. pic320, shareInfo, gift, operationList and
     * several others are not copied, so a fromPojo/toPojo round trip drops them. As in fromPojo,
     * one try block wraps everything, so a failure (e.g. null user at the first user access)
     * leaves all later fields at Pojo defaults.
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        try {
            pojo.id = liveId;
            pojo.content = content;
            pojo.uid = ownerUid;
            pojo.pic = pic;
            pojo.addTime = addTime;
            pojo.startTime = startTime;
            pojo.endTime = endTime;
            pojo.niceTime = niceTime;
            // LIVING, END and SEMI_PUBLIC become their server strings; UNKNOWN and null both
            // become "unknown".
            pojo.status = statusToString(status);
            pojo.cardType = cardType;
            pojo.likeNum = likeNum;
            pojo.virality = virality;
            pojo.audienceNum = audienceNum;
            pojo.audienceAccumNum = audienceAccumNum;
            pojo.statId = statId;
            pojo.userInfo = new Pojo.UserPojo();
            pojo.userInfo.id = user.uid;
            pojo.userInfo.name = user.name;
            pojo.userInfo.remarkName = user.remarkName;
            pojo.userInfo.avatar = user.avatar;
            pojo.userInfo.avatar120 = user.avatar120;
            pojo.userInfo.isVerified = user.verified;

            pojo.userInfo.verifyInfo = new Pojo.UserPojo.VerifyInfoPojo();
            if (user.verifyInfo != null) {
                pojo.userInfo.verifyInfo.verifyDes = user.verifyInfo.description;
                pojo.userInfo.verifyInfo.verifyText = user.verifyInfo.text;
                pojo.userInfo.verifyInfo.verifyType = user.verifyInfo.verifyType;
            }
            pojo.userInfo.avatarOrigin = user.originAvatar;
            if (!TextUtils.isEmpty(user.avatar)) {
                // Mirrors fromPojo: a non-empty avatar overwrites the avatar120 copied above,
                // since fromPojo stored the 120-pixel image in user.avatar.
                pojo.userInfo.avatar120 = user.avatar;
            }
            // Booleans become the server's "yes"/"no" strings, so parsing this Pojo again with
            // fromPojo restores the same values.
            pojo.userInfo.follow = user.follow ? "yes" : "no";
            pojo.userInfo.followMe = user.followMe ? "yes" : "no";
            pojo.userInfo.liveNum = user.liveNum;
            pojo.userInfo.liveLikeNum = user.livePraisedNum;
            pojo.userInfo.liveShareUrl = user.liveShareUrl;
            pojo.playUrls = playUrl != null ? playUrl.toPojo() : null;
            pojo.shareUrl = shareUrl;
            pojo.playbackUrls = playbackUrl != null ? playbackUrl.toPojo() : null;
            // Throws when privacy is null, e.g. on a Live created with the no-argument
            // constructor, ending the copy at this point.
            pojo.visibility = privacy.value;
            pojo.recommendText = recommendText;
            pojo.isAdvert = isAdvert;
            pojo.adType = adType;
            pojo.tips = tips;
            pojo.adInfo = adInfo;
            pojo.adExtra = adExtra;
            pojo.adUser = adUser;
            pojo.activityIcon = activityIcon;
            pojo.totalLiveIncome = totalLiveIncome;
            pojo.enableRecord = enableRecord;
            pojo.reputeType = reputeType;
            pojo.reputeDesc = reputeDesc;
            pojo.reputeValue = reputeValue;
            pojo.shareTipsUrl = shareTipsUrl;
            pojo.activity = activity;
            pojo.starPieces = starPieces;
            pojo.fullFireTask = fullFireTask;
            pojo.showGiftTitle = showGiftTitle;
            pojo.adminAnchor = adminAnchor;
            pojo.forbiddenComment = forbiddenComment;
            pojo.qaForecast = qaForecast;
            pojo.enableGift = enableGift;
            pojo.versionDetail = this.versionDetail;
            pojo.redirect = this.redirect;
            pojo.noticeEndTime = this.noticeEndTime;
            pojo.liveIcon = this.liveIcon;
            pojo.livePkRule = this.livePkRule;
            pojo.specialLive = this.specialLive;
            pojo.liveHotScore = this.liveHotScore;
            pojo.wishGift = this.wishGift;
            pojo.muteType = this.muteType;
            pojo.discountGiftRedspot = this.discountGiftRedspot;
            pojo.liveTypeInfo = this.liveTypeInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pojo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with the Live(Parcel) constructor below: adding, removing or
     * reordering a write here without the matching read shifts every later value. Fields not
     * written, such as audienceAccumNum, pic320, adInfo and shareRequests, come back with their
     * declared defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(liveId);
        dest.writeString(content);
        dest.writeLong(ownerUid);
        dest.writeString(pic);
        dest.writeLong(addTime);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(niceTime);
        // The enum goes through Java serialization, so readSerializable returns it as the same
        // constant, or null if null was written.
        dest.writeSerializable(status);
        dest.writeString(cardType);
        dest.writeLong(likeNum);
        dest.writeLong(virality);
        dest.writeLong(audienceNum);
        dest.writeParcelable(user, 0);
        dest.writeParcelable(playUrl, 0);
        dest.writeParcelable(playbackUrl, 0);
        dest.writeString(shareUrl);
        dest.writeString(statId);
        dest.writeParcelable(privacy, 0);
        dest.writeString(recommendText);
        dest.writeString(secondaryText);
        dest.writeString(tertiaryText);
        dest.writeInt(isAdvert);
        dest.writeString(adType);
        dest.writeString(tips);
        dest.writeString(liveType);
        dest.writeString(activityIcon);
        dest.writeString(tipsUrl);
        dest.writeInt(totalLiveIncome);
        dest.writeString(enableRecord);
        dest.writeString(reputeType);//直播信誉分类型
        dest.writeString(reputeDesc);//直播信誉描述
        dest.writeString(reputeValue);//直播信誉值

        dest.writeParcelable(activity, 0);

        // Booleans are stored as ints 1/0, because the reader tests for exactly 1.
        dest.writeInt(showGiftTitle ? 1 : 0);
        dest.writeInt(adminAnchor ? 1 : 0);
        dest.writeInt(forbiddenComment ? 1 : 0);
        dest.writeInt(qaForecast ? 1 : 0);
        dest.writeInt(enableGift ? 1 : 0);

        dest.writeString(liveIcon);
        dest.writeStringList(livePkRule);
        dest.writeParcelable(specialLive, flags);
        dest.writeLong(liveHotScore);
        dest.writeInt(muteType);
        dest.writeInt(discountGiftRedspot ? 1 : 0);
        dest.writeParcelable(liveTypeInfo, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; each read must stay paired with
     * its write.
     */
    public Live(Parcel in) {
        liveId = in.readLong();
        content = in.readString();
        ownerUid = in.readLong();
        pic = in.readString();
        addTime = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
        niceTime = in.readString();
        status = (LiveStatus2) in.readSerializable();
        cardType = in.readString();
        likeNum = in.readLong();
        virality = in.readLong();
        audienceNum = in.readLong();
        // Each Parcelable is read with its own class's loader, matching the type written at that
        // position.
        user = in.readParcelable(User.class.getClassLoader());
        playUrl = in.readParcelable(PlayUrl.class.getClassLoader());
        playbackUrl = in.readParcelable(PlayUrl.class.getClassLoader());
        shareUrl = in.readString();
        statId = in.readString();
        privacy = in.readParcelable(LivePrivacy.class.getClassLoader());
        recommendText = in.readString();
        secondaryText = in.readString();
        tertiaryText = in.readString();
        isAdvert = in.readInt();
        adType = in.readString();
        tips = in.readString();
        liveType = in.readString();
        activityIcon = in.readString();
        tipsUrl = in.readString();
        totalLiveIncome = in.readInt();

        enableRecord = in.readString();

        reputeType = in.readString();
        reputeDesc = in.readString();
        reputeValue = in.readString();

        activity = in.readParcelable(ClassEvent.class.getClassLoader());

        // Any value other than 1 reads as false, the inverse of the 1/0 encoding used when
        // writing.
        showGiftTitle = 1 == in.readInt();
        adminAnchor = 1 == in.readInt();
        forbiddenComment = 1 == in.readInt();
        qaForecast = 1 == in.readInt();
        enableGift = 1 == in.readInt();
        liveIcon = in.readString();
        livePkRule = in.createStringArrayList();
        specialLive = in.readParcelable(SpecialLive.class.getClassLoader());
        liveHotScore = in.readLong();
        muteType = in.readInt();
        discountGiftRedspot = 1 == in.readInt();
        liveTypeInfo = in.readParcelable(LiveTypeInfo.class.getClassLoader());
    }

    /**
     * Required by Android to rebuild Live instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<Live> CREATOR = new Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel in) {
            return new Live(in);
        }

        @Override
        public Live[] newArray(int size) {
            return new Live[size];
        }
    };

    @Override
    public String toString() {
        // Some labels differ from the field names: id is liveId, uid is ownerUid, enableManager is
        // adminAnchor and disableComment is forbiddenComment.
        return "Live{" +
                "id=" + liveId +
                ", content='" + content + '\'' +
                ", uid=" + ownerUid +
                ", pic='" + pic + '\'' +
                ", addTime=" + addTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", niceTime='" + niceTime + '\'' +
                ", status=" + status +
                ", cardType='" + cardType + '\'' +
                ", likeNum=" + likeNum +
                ", virality=" + virality +
                ", audienceNum=" + audienceNum +
                ", audAccNum=" + audienceAccumNum +
                ", user=" + user +
                ", playUrl=" + playUrl +
                ", playbackUrl=" + playbackUrl +
                ", showGiftTitle=" + showGiftTitle +
                ", enableManager=" + adminAnchor +
                ", disableComment=" + forbiddenComment +
                ", qaForecast=" + qaForecast +
                '}';
    }

    /**
     * Needs both a playback URL object and a non-empty url string inside it.
     */
    public static boolean hasPlayback(Live live) {
        return live.playbackUrl != null && !TextUtils.isEmpty(live.playbackUrl.url);
    }

    /**
     * Chooses the share menu from three facts: has playback, is the viewer the owner, is privacy
     * enabled. The owner always gets the full menu. Others get the normal menu only when privacy
     * is enabled, and REPORT_ONLY otherwise. Example: replay present, someone else's stream,
     * privacy disabled gives REPORT_ONLY.
     */
    public static SharePlatforms.ShareScene getSharePlatform(Live live) {
        if (live == null) {
            return SharePlatforms.ShareScene.NONE;
        }
        // privacy must be non-null here; a null live is handled above but a null privacy is not.
        boolean isPlayNormal = live.privacy.isEnabled();
        boolean hasPlayback = hasPlayback(live);
        // A missing owner counts as someone else's stream.
        boolean isMySelf = (live.user != null && live.user.isMe());

        if (hasPlayback) {
            if (isMySelf) {
                return SharePlatforms.ShareScene.LIVE_REPLAY_ME;
            } else {
                if (isPlayNormal) {
                    return SharePlatforms.ShareScene.LIVE_REPLAY_OTHER;
                } else {
                    return SharePlatforms.ShareScene.REPORT_ONLY;
                }
            }
        } else {
            if (isMySelf) {
                return SharePlatforms.ShareScene.LIVE_NORMAL_ME;
            } else {
                if (isPlayNormal) {
                    return SharePlatforms.ShareScene.LIVE_NORMAL_OTHER;
                } else {
                    return SharePlatforms.ShareScene.REPORT_ONLY;
                }
            }
        }
    }

    /**
     * Uses the same literal strings as Pojo.parseStatus, so the two stay inverses for the three
     * known states.
     */
    public static String statusToString(LiveStatus2 status) {
        if (status != null) {
            if (status == LiveStatus2.LIVING) {
                return "living";
            } else if (status == LiveStatus2.END) {
                return "end";
            } else if (status == LiveStatus2.SEMI_PUBLIC) {
                return "semipublic";
            }
        }
        return "unknown";
    }

    @Override
    public AdParams getAdInfo() {
        return adInfo;
    }

    /**
     * Ad detection for AdItem relies only on the is_advert integer, not on adType or adInfo.
     */
    @Override
    public boolean isAd() {
        return isAdvert == 1;
    }

    /**
     * Lets the generated mapper read "type" as a LiveType and write it back. Writing a null type
     * produces "live", so null and LIVE serialise the same.
     */
    public static class LiveTypeConverter extends StringBasedTypeConverter<LiveType> {

        @Override
        public LiveType getFromString(String string) {
            return LiveType.fromString(string);
        }

        @Override
        public String convertToString(LiveType object) {
            return object == null ? "live" : object.code;
        }
    }

    /**
     * JSON shape of a stream response. Its generated mapper handles every key listed here and
     * passes unknown keys to the BaseRespData mapper. On writing, it emits these fields first and
     * then the BaseRespData fields inside the same object.
     */
    @JsonObject
    public static class Pojo extends BaseRespData {
        @JsonField(name = "id")
        public long id;
        @JsonField(name = "content")
        public String content = "";
        @JsonField(name = "uid")
        public long uid;
        @JsonField(name = "pic")
        public String pic;
        @JsonField(name = "pic_320")
        public String pic320;
        @JsonField(name = "add_time")
        public long addTime;
        @JsonField(name = "start_time")
        public long startTime;
        @JsonField(name = "end_time")
        public long endTime;
        @JsonField(name = "nice_time")
        public String niceTime = "";
        @JsonField(name = "status")
        public String status;
        @JsonField(name = "card_type")
        public String cardType = "";
        @JsonField(name = "like_num")
        public long likeNum;
        @JsonField(name = "virality")
        public long virality;
        @JsonField(name = "audience_num")
        public long audienceNum;
        @JsonField(name = "audience_accum_num")
        public long audienceAccumNum;
        @JsonField(name = "user_info")
        public UserPojo userInfo;
        @JsonField(name = "play_urls")
        public PlayUrl.Pojo playUrls;
        @JsonField(name = "playback_urls")
        public PlayUrl.Pojo playbackUrls;
        @JsonField(name = "share_url")
        public String shareUrl;
        @JsonField(name = "stat_id")
        public String statId = "";
        /**
         * Defaults to 1 when the key is absent, so fromPojo builds a LivePrivacy from 1 rather
         * than 0.
         */
        @JsonField(name = "visibility")
        public int visibility = 1;
        @JsonField(name = "recommend_text")
        public String recommendText = "";
        @JsonField(name = "is_advert")
        public int isAdvert;
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;
        @JsonField(name = "ad_extra")
        public AdExtraInfo adExtra;
        @JsonField(name = "tips")
        public String tips;
        @JsonField(name = "ad_type")
        public String adType;
        @JsonField(name = "ad_user")
        public AdUserInfo adUser;
        @JsonField(name = "live_type")
        public String liveType;
        @JsonField(name = "activity_icon")
        public String activityIcon;

        @JsonField(name = "share_info")
        public Map<String, Map<String, ShareRequest.Pojo>> shareInfo;

        @JsonField(name = "tips_url")
        public String tipsUrl;

        @JsonField(name = "animation_switch")
        public String animationSwitch;
        @JsonField(name = "activity_id")
        public String activityId;

        @JsonField(name = "total_live_income")
        public int totalLiveIncome;//直播累计收入
        @JsonField(name = "enable_record")
        public String enableRecord;//是否允许录制

        @JsonField(name = "gift")
        public LiveGiftInfo gift;
        //日志记录ID
        @JsonField(name = "log_id")
        public long logId;

        @JsonField(name = "repute_type")
        public String reputeType;//直播信誉分类型
        @JsonField(name = "repute_desc")
        public String reputeDesc;//直播信誉描述
        @JsonField(name = "repute_value")
        public String reputeValue;//直播信誉值

        @JsonField(name = "share_tips_url")
        public String shareTipsUrl;//分享提示的url
        @JsonField(name = "activity")
        public ClassEvent activity;//直播的活动

        @JsonField(name = "star_pieces")
        public LiveStarPieces starPieces;//直播碎片

        @JsonField(name = "full_fire_task")
        public LiveStarPieces fullFireTask;

        /**
         * BooleanTypeConverter fields are parsed and written through that converter, unlike
         * discountGiftRedspot, which uses Jackson's plain getValueAsBoolean.
         */
        @JsonField(name = "display_share_tips", typeConverter = BooleanTypeConverter.class)
        public boolean displayShareTips;//分享提示是否显示

        @JsonField(name = "operation_list")
        public List<LiveActionInfo> operationList;

        @JsonField(name = "show_gift_title", typeConverter = BooleanTypeConverter.class)
        public boolean showGiftTitle;

        @JsonField(name = "admin_anchor", typeConverter = BooleanTypeConverter.class)
        public boolean adminAnchor;//开启管理员身份标志

        @JsonField(name = "forbidden_comment", typeConverter = BooleanTypeConverter.class)
        public boolean forbiddenComment;//禁止评论标志

        @JsonField(name = "live_like_icons")
        public List<String> liveLikeIcons;//点赞图标组

        /**
         * Left null when the key is absent; when present, LiveTypeConverter maps empty or unknown
         * codes to LIVE.
         */
        @JsonField(name = "type", typeConverter = LiveTypeConverter.class)
        public LiveType type;

        @JsonField(name = "qa_forecast", typeConverter = BooleanTypeConverter.class)
        public boolean qaForecast;//问答预测开启标志

        /**
         * Defaults to false when absent, unlike Live.enableGift, which starts true.
         */
        @JsonField(name = "enable_gift", typeConverter = BooleanTypeConverter.class)
        public boolean enableGift;//是否允许发送礼物

        @JsonField(name = "is_contributor", typeConverter = BooleanTypeConverter.class)
        public boolean isContributor;//是否为贡献值用户

        @JsonField(name = "red_packet_info")
        public RedEnvelopeEntrance redPacketInfo;//红包入口信息

        @JsonField(name = "red_packet_icon_info")
        public RedPacketInfo redPacketIconInfo;

        @JsonField(name = "activity_frame")
        public List<LiveActivityFrame> activityFrame;

        @JsonField(name = "live_func_guide_conf")
        public LiveFuncGuideConf liveFuncGuideConf;

        @JsonField(name = "super_star_info")
        public RankListData superStarInfo;

        @JsonField(name = "big_star_info")
        public RankListData bigStarInfo;

        @JsonField(name = "hour_list")
        public RankListData hourList;

        @JsonField(name = "haozan_shopping_cart")
        public int haozanShoppingCart;

        @JsonField(name = "version_detail")
        public AppUpdateData versionDetail;

        @JsonField(name = "redirect")
        public String redirect;

        @JsonField(name = "notice_end_time")
        public long noticeEndTime;//直播预告结束时间

        @JsonField(name = "special_live")
        public SpecialLive specialLive;

        @JsonField(name = "live_show_menu")
        public LiveShareMenu liveShowMenu;

        @JsonField(name = "live_icon")
        public String liveIcon;//直播icon图

        @JsonField(name = "live_pk_rule")
        public List<String> livePkRule;//直播pk的规则组

        @JsonField(name = "live_hot_score")
        public long liveHotScore;//直播热度的分数

        @JsonField(name = "wish_gift")
        public LiveWishIconData wishGift;

        @JsonField(name = "mute_type")
        public int muteType;

        /**
         * No type converter, so the generated mapper reads it with getValueAsBoolean and writes a
         * plain JSON boolean.
         */
        @JsonField(name = "discount_gift_redspot")
        public boolean discountGiftRedspot;

        @JsonField(name = "live_type_info")
        public LiveTypeInfo liveTypeInfo;//直播间类型相关信息

        /**
         * Owner data as sent by the server. follow, followme and is_verified stay strings here;
         * fromPojo turns follow and followme into booleans.
         */
        @JsonObject
        public static class UserPojo {
            @JsonField(name = "id")
            public long id;
            @JsonField(name = "name")
            public String name;
            @JsonField(name = "remark_name")
            public String remarkName;
            @JsonField(name = "avatar")
            public String avatar;
            @JsonField(name = "avatar_54")
            public String avatar54;
            @JsonField(name = "avatar_120")
            public String avatar120;
            @JsonField(name = "avatar_origin")
            public String avatarOrigin;
            @JsonField(name = "follow")
            public String follow;
            @JsonField(name = "followme")
            public String followMe;
            @JsonField(name = "live_num")
            public int liveNum;
            @JsonField(name = "live_like_num")
            public long liveLikeNum;
            @JsonField(name = "type")
            public String type;
            @JsonField(name = "live_share_url")
            public String liveShareUrl;
            @JsonField(name = "star_level")
            public StarLevel.Pojo starLevel;
            @JsonField(name = "is_verified")
            public String isVerified;
            @JsonField(name = "verify_info")
            public VerifyInfoPojo verifyInfo;
            @JsonField(name = "level")
            public int level;
            @JsonField(name = "vip_medal")
            public String vipMedal;

            @JsonObject
            public static class VerifyInfoPojo {
                @JsonField(name = "verify_des")
                public String verifyDes;
                @JsonField(name = "verify_text")
                public String verifyText;
                @JsonField(name = "verify_type")
                public int verifyType;

            }
        }

        /**
         * Function-guide popup settings. fromPojo and toPojo pass it through unchanged; the
         * generated mapper ignores unknown keys instead of delegating them.
         */
        @JsonObject
        public static class LiveFuncGuideConf {
            @JsonField(name = "id")
            public long id;
            @JsonField(name = "image_url")
            public String imageUrl;
            @JsonField(name = "image_width")
            public int imageWidth;
            @JsonField(name = "image_height")
            public int imageHeight;
            @JsonField(name = "popopen_type")
            public int popopenType;
            @JsonField(name = "popopen_time")
            public int popopenTime;
        }

        /**
         * Needs an exact lowercase match: "Living" or "LIVE" give UNKNOWN, as does null.
         * statusToString produces these same strings for the three known states.
         */
        public static LiveStatus2 parseStatus(String status) {
            if (status != null) {
                switch (status) {
                    case "living":
                        return LiveStatus2.LIVING;
                    case "end":
                        return LiveStatus2.END;
                    case "semipublic":
                        return LiveStatus2.SEMI_PUBLIC;
                    default:
                        break;
                }
            }
            return LiveStatus2.UNKNOWN;
        }

    }

    /**
     * The code strings match those in parseStatus and statusToString, but neither method reads
     * code, so changing a code here does not change parsing or output.
     */
    public enum LiveStatus2 {
        LIVING("living"),//在播
        END("end"),//结束
        SEMI_PUBLIC("semipublic"),//半公开
        UNKNOWN("unknown");//未知（拿不到状态后置为该状态）

        public String code;

        LiveStatus2(String code) {
            this.code = code;
        }
    }

    /**
     * code is what LiveTypeConverter writes to JSON; fromString maps it back.
     */
    public enum LiveType {
        LIVE("live"),//直播
        FM_LIVE("fm"),//FM直播
        LIVE_NOTICE("notice"),//直播预告
        QA_LIVE("qa");//问答直播 (code "qa" as in SceneType.QA)

        public String code;

        LiveType(String code) {
            this.code = code;
        }

        /**
         * Null, empty and unrecognised codes all fall back to LIVE, and matching is
         * case-sensitive, so "FM" gives LIVE rather than FM_LIVE.
         */
        public static LiveType fromString(String code) {
            if (TextUtils.isEmpty(code)) {
                return LIVE;
            }

            switch (code) {
                case "fm":
                    return FM_LIVE;
                case "live":
                    return LIVE;
                case "notice":
                    return LIVE_NOTICE;
                case "qa":
                    return QA_LIVE;
                default:
                    return LIVE;
            }
        }
    }
}
