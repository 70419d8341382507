/*
 * Models a user profile and moves it between formats. LoganSquare parses server JSON into the
 * nested Pojo. The User(Pojo) constructor copies those fields, picks the display avatar, wraps the
 * star level and builds one share request per channel. toPojo reverses that copy, and parceling
 * writes the Pojo as one JSON string that CREATOR parses back through valueOf(String).
 * toContentValues and toJSONObject produce their own row and JSON shapes with different keys. Live
 * and replay objects are built lazily from their pojos, and static helpers map badge and medal
 * codes and read relationship arrays.
 */
package com.quaronia.live.data.enumerable;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.BaseSearchResult;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.PushInfo;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.live.data.GiftBillItem;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.prop.data.PropShopItem;
import com.quaronia.live.share.utils.ShareHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppVersionUtils;
import unnamed.BooleanTypeConverter;
import unnamed.PojoParser;
import unnamed.RelationshipItem;
import unnamed.ShareChannel;
import unnamed.Shareable;

public class User extends BaseSearchResult implements com.quaronia.common.data.enumerable.Shareable, Parcelable, Cloneable,
        Shareable {
    /**
     * Reads the single JSON string written by writeToParcel and rebuilds the user through
     * valueOf(String), so only fields that toPojo copies survive a trip through a Parcel; any
     * exception yields a null entry rather than a crash.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            User user = null;
            try {
                user = User.valueOf(source.readString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return user;
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
    private static final String TAG = "User";
    /**
     * The raw name; getName prefers remarkName over it and blanks the text "null".
     */
    public String name;
    public String smallAvatar;
    public String miniAvatar;
    public String avatar120;
    public long uid;
    /**
     * Set by neither constructor, toPojo nor clone, so it is lost on parceling and cloning.
     */
    public Type type;
    public long cid;
    public String statId;
    /**
     * moduleId and preModuleId are kept by clone but are not in the Pojo, so parceling drops them.
     */
    public String moduleId;
    public String preModuleId;
    /**
     * After construction holds the largest non-empty of avatar120, smallAvatar and miniAvatar,
     * falling back to the server's avatar; originAvatar is kept apart and preferred for the
     * database row.
     */
    public String avatar;
    public String description;
    /**
     * Starts empty, but the Pojo constructor assigns pojo.gender, which is null when the JSON
     * lacks that key.
     */
    public String gender = "";
    public String location;
    /**
     * Kept as a string; getVerified counts only the exact value "yes" as verified.
     */
    public String verified = "no";
    public String verifiedReason;
    /**
     * Non-null on a fresh User, but the Pojo constructor replaces it with pojo.verifyInfo;
     * getNiceVerifiedDes, getVerifyType and toContentValues dereference it without a check.
     */
    public VerifyInfo verifyInfo = new VerifyInfo();
    public boolean block = false;
    public boolean blockMe = false;
    public boolean privateAccount = false;
    public boolean isLikeAvatar;
    public boolean showLikeAvatarGuide;
    public boolean brandAccount = false;
    public int showsNum;
    public int zansNum;
    public int followersNum;
    public int tagNum;
    public int followsNum;
    public int brandShareNum;
    public boolean chatBlock;
    public boolean chatBlockMe;
    /** Following this user from a feed card opens the profile instead (the user asks for it). */
    public boolean redirect;
    public boolean userBlock;
    public boolean allowToSave = false;
    public boolean followMe;
    public boolean follow;
    /** Set by a list after a follow change to keep its follow button off; never sent or stored. */
    public boolean followDisabled;
    /** When true, a profile header shows only the location on its info line, without gender; never sent or stored. */
    public boolean locationOnly;
    /** Source of the recommendation card this user was tapped on, copied from the card; never sent or stored. */
    public String sourceTag;
    /** When the signed-in user followed this user; 0 while there is no follow. */
    public long followTime;
    public String userType;
    public String liveUserType;
    public String chatLimit;
    public PushInfo pushInfo;
    public boolean limit;
    public boolean is_online;
    public String remarkName;
    public String systemName;
    public String originalAuthorName;
    public String originalAuthorRemarkName;
    public boolean createBlurForFakeAvatar;
    public FollowInfo followInfo;
    /**
     * Copied from avatar_detail.is_thumb at construction; isThumb() reads userAvatarInfo on each
     * call instead, so the two can differ once either changes.
     */
    public boolean is_thumb = false;
    public long livePraisedNum;
    public int liveNum;
    public int liveReplayNum;
    public String originAvatar;
    /**
     * Filled only by getUserAvatarTagInfo from userAvatarInfo; toPojo does not carry it, so it is
     * empty again after parceling, while clone shares the same list object.
     */
    public List<Tag> avatarTags = new ArrayList<>();
    /**
     * live and liveReplay cache what getLive and getReplayLive build from livePojo and
     * liveReplayPojo.
     */
    private Live live;
    private Live liveReplay;
    private Live.Pojo livePojo;
    private Live.Pojo liveReplayPojo;
    private UserAvatarInfo userAvatarInfo;
    /**
     * Server share texts keyed first by action, such as "qq", then by language "cn" or "en";
     * genShareRequest reads it.
     */
    public Map<String, Map<String, ShareRequest.Pojo>> shareRequestMap;
    public boolean isBlocked;
    /**
     * Whether the signed-in user muted this user; flipped by the profile menu after
     * FollowActionHelper.toggleMute answers.
     */
    public boolean muted;
    public boolean storyBlock;
    /**
     * Wrapped from pojo.starLevel only when present, so it stays null otherwise; clone instead
     * always gives a non-null copy.
     */
    public StarLevel starLevel;
    public int remainCoins;
    public String weeklyVitality;
    public List<GiftBillItem> contributeUserList;
    public int popularity;
    public String viralityRank;
    public String badge;
    public String vipMedal;
    public String vipHomeUrl;
    public int level;
    public String liveShareUrl;
    public List<ProfileUserLevelInfo> userInfoList;
    public PropShopItem prop;
    public boolean needCompleteName;
    public boolean topHidden;
    public boolean hiddenGift;
    public boolean isMysterious;
    public MedalItemInfoData userMedalInfo;
    public List<RelationshipItem> relationshipList;
    public TabInfo tabInfo;
    public UserMedalPavilionInfo userMedalPavilionInfo;
    public GoodsInfo goodsInfo;
    public boolean youngSwitch;
    /**
     * Built by the constructor from shareRequestMap; a channel whose lookup fails maps to null.
     */
    private EnumMap<ShareChannel, ShareRequest> shareRequests;

    public User() {

    }

    /**
     * Builds a 16-character lowercase base-36 string. It appends base-36 renderings of random ints
     * until there are at least 16 characters, then cuts to 16. Masking with 0x7fffffff clears the
     * sign bit, so no '-' is ever appended.
     */
    public static String generateRandomString(String str) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        while (sb.length() < 16) {
            sb.append(Integer.toString(random.nextInt() & 0x7fffffff, 36));
        }
        return sb.substring(0, 16);
    }

    /**
     * Looks up shareRequestMap[action][language], where language is "cn" for a Chinese locale and
     * "en" otherwise. It builds a request from that entry's text and url, the avatar120 image, and
     * its description or ShareHelper's tags when the description is null. A missing map or action
     * gives null; a missing language leaves pojo null, and the caught exception also gives null.
     * Example: with {"qq": {"en": p}} on an English device, action "qq" gives a request and
     * "weibo" gives null.
     */
    public static ShareRequest genShareRequest(ShareChannel shareChannel, String action,
                                               Map<String, Map<String, ShareRequest.Pojo>> shareRequestMap, User user) {
        ShareRequest shareRequest = null;
        ShareRequest.Pojo pojo = null;
        String languaege = AppVersionUtils.isChineseLocale(NiceApplication.getApplication()) ? "cn" :
                "en";
        try {
            if (shareRequestMap != null && shareRequestMap.get(action) != null) {
                pojo = shareRequestMap.get(action).get(languaege);
                shareRequest = ShareRequest.newBuilder().setText(pojo.text)
                        .setDescription(pojo.description != null ? pojo.description : ShareHelper.buildTags(user, shareChannel))
                        .setImage(Uri.parse(user.avatar120)).setUrl(pojo.url).build();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareRequest;
    }

    /**
     * Small-size form of the two-argument lookup below.
     */
    public static int getBadgeDrawable(String badge) {
        return getBadgeDrawable(badge, false);
    }

    /**
     * Maps a badge code to a width: "1" and "3" give 62, "2" 63, "4" 61, "5" 66, "6" 67, "7" 69;
     * null, empty or any other code gives 0.
     */
    public static int getBadgeWidth(String badge) {
        int width = 0;
        if (TextUtils.isEmpty(badge)) {
            return width;
        }
        switch (badge) {
            case "1":
            case "3":
                width = 62;
                break;
            case "2":
                width = 63;
                break;
            case "4":
                width = 61;
                break;
            case "5":
                width = 66;
                break;
            case "6":
                width = 67;
                break;
            case "7":
                width = 69;
                break;
        }
        return width;
    }

    /**
     * Reads the array under name into RelationshipItem objects, using "" for a missing color, text
     * or user key. A missing name gives an empty list. An exception, such as a non-object element
     * or a null json, stops the loop and returns the items read before it.
     */
    public static List<RelationshipItem> getRelationShips(JSONObject json, String name) {
        List<RelationshipItem> list = new ArrayList<>();
        try {
            if (json.has(name)) {
                JSONArray jsonArray = json.getJSONArray(name);
                RelationshipItem relationshipItem;

                JSONObject jsonArrayItemObj;
                for (int index = 0, count = jsonArray.length(); index < count; index++) {
                    jsonArrayItemObj = jsonArray.getJSONObject(index);
                    relationshipItem = new RelationshipItem();
                    relationshipItem.color = jsonArrayItemObj.has("color") ? jsonArrayItemObj.getString
                            ("color") : "";
                    relationshipItem.text = jsonArrayItemObj.has("text") ? jsonArrayItemObj.getString
                            ("text") : "";
                    relationshipItem.user = jsonArrayItemObj.has("user") ? jsonArrayItemObj.getString
                            ("user") : "";
                    list.add(relationshipItem);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Maps vip medal codes "1" to "7" to the listed drawables; null, empty or unknown codes give
     * 0.
     */
    public static int getVipMedalDrawable(String vipMedal) {
        int medal = 0;
        if (TextUtils.isEmpty(vipMedal)) {
            return medal;
        }
        switch (vipMedal) {
            case "1":
                medal = R.drawable.icon_wish_approve_hundred_million;
                break;
            case "2":
                medal = R.drawable.icon_wish_connect_hundred_million;
                break;
            case "3":
                medal = R.drawable.icon_wish_ai_unlimited;
                break;
            case "4":
                medal = R.drawable.icon_wish_connect_billion;
                break;
            case "5":
                medal = R.drawable.icon_wish_unlock_more_opt;
                break;
            case "6":
                medal = R.drawable.icon_wish_get_strong_like_avatar;
                break;
            case "7":
                medal = R.drawable.icon_wish_more_date_chance;
                break;
        }
        return medal;
    }

    /**
     * Static factory over the Pojo constructor; Parser delegates here.
     */
    public static User valueOf(Pojo pojo) {
        return new User(pojo);
    }

    /**
     * Builds the Live from livePojo on the first call and caches it; returns null when the user
     * had no live entry.
     */
    public Live getLive() {
        if (live != null) {
            return live;
        }
        if (livePojo != null) {
            live = Live.fromPojo(livePojo);
            return live;
        }
        return null;
    }

    /**
     * Prefers the remark name over the name; an empty result or the literal text "null" becomes
     * "", so the result is never null. Example: remarkName "" and name "null" give "".
     */
    public String getName() {
        String remarkName = !TextUtils.isEmpty(this.remarkName) ? this.remarkName : this.name;
        if (TextUtils.isEmpty(remarkName) || "null".equals(remarkName)) {
            remarkName = "";
        }
        return remarkName;
    }

    /**
     * Same lazy build and cache as getLive, using the replay pojo.
     */
    public Live getReplayLive() {
        if (liveReplay != null) {
            return liveReplay;
        }
        if (liveReplayPojo != null) {
            liveReplay = Live.fromPojo(liveReplayPojo);
            return liveReplay;
        }
        return null;
    }

    /**
     * Appends a Tag for each tag pojo without clearing avatarTags first, so a second call adds
     * every tag again. userAvatarInfo.tags must be non-null whenever userAvatarInfo is.
     */
    public void getUserAvatarTagInfo() {
        if (userAvatarInfo != null) {
            for (Tag.Pojo tag : userAvatarInfo.tags) {
                avatarTags.add(Tag.fromPojo(tag));
            }
        }
    }

    /**
     * Builds the profile header rows in display order. Types 0 and 1 are always added. Type 9
     * follows when the contributor list is non-empty. Type 4 follows when a replay exists, the
     * account is viewable and this user does not block the signed-in user. Example: another user's
     * private account that the signed-in user does not follow gets no type 4 row.
     */
    public List<ShowThumbnailData> getUserProfileHeaders() {
        List<ShowThumbnailData> data = new ArrayList<>();
        ShowThumbnailData titleData = new ShowThumbnailData();
        titleData.type = 0;
        data.add(titleData);

        ShowThumbnailData taData = new ShowThumbnailData();
        taData.type = 1;
        data.add(taData);
        if (contributeUserList != null && contributeUserList.size() > 0) {
            ShowThumbnailData contributeUserData = new ShowThumbnailData();
            contributeUserData.type = 9;
            contributeUserData.user = User.this;
            data.add(contributeUserData);
        }
        if (getReplayLive() != null && !isUnavailablePrivateAccount() && !blockMe) {
            ShowThumbnailData showData = new ShowThumbnailData();
            showData.type = 4;
            showData.user = User.this;
            data.add(showData);
        }
        return data;
    }

    /**
     * Clears the source tag pojos, not avatarTags, so tags already copied by getUserAvatarTagInfo
     * stay.
     */
    public void resetUserAvatarTagInfo() {
        if (userAvatarInfo != null && userAvatarInfo.tags != null) {
            userAvatarInfo.tags.clear();
        }
    }

    /**
     * Builds display names with the original author in parentheses. Example: name "A", remarkName
     * "B" and argument "C" give originalAuthorName "A (C)" and originalAuthorRemarkName "B (C)".
     * With no remark name, the remark field stays "", so getOriginalAuthorName returns "A (C)".
     */
    public void setOriginalAuthorName(String originalAuthorName) {
        this.originalAuthorName = "";
        this.originalAuthorRemarkName = "";
        if (!TextUtils.isEmpty(remarkName)) {
            this.originalAuthorRemarkName = remarkName + " (" + originalAuthorName + ")";
        }
        this.originalAuthorName = name + " (" + originalAuthorName + ")";
    }

    @Override
    public void setShareRequests(Map<ShareChannel, ShareRequest> shareRequests) {
        try {
            this.shareRequests = new EnumMap<ShareChannel, ShareRequest>(shareRequests);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens the user into a database row. Booleans are stored as 1 or 0, the avatar column
     * prefers originAvatar, and verifyInfo must be non-null. followsNum goes to collect_num and
     * followersNum to follow_num, the same pairing toJSONObject uses.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("name", name);
        cv.put("avatar", TextUtils.isEmpty(originAvatar) ? avatar : originAvatar);
        cv.put("verified", verified);
        cv.put("verified_reason", verifiedReason);
        cv.put("verify_type", verifyInfo.verifyType);
        cv.put("description", description);
        cv.put("gender", gender);
        cv.put("location", location);
        cv.put("collect_num", followsNum);
        cv.put("follow_num", followersNum);
        cv.put("shows_num", showsNum);
        cv.put("zans_num", zansNum);
        cv.put("tags_num", tagNum);
        cv.put("is_thumb", is_thumb ? 1 : 0);
        // star_level holds the StarLevel pojo serialized as JSON, or "" when there is no star
        // level or serializing throws.
        if (starLevel == null) {
            cv.put("star_level", "");
        } else {
            try {
                cv.put("star_level", LoganSquare.serialize(this.starLevel.toPojo()));
            } catch (Throwable e) {
                cv.put("star_level", "");
                e.printStackTrace();
            }
        }
        cv.put("user_level", level);
        cv.put("badge", badge);
        cv.put("vip_medal", vipMedal);
        cv.put("need_complete_name", needCompleteName ? 1 : 0);
        return cv;
    }

    /**
     * Builds a JSON form with its own keys and value styles. Most flags are "yes"/"no";
     * need_complete_name, hidden_gift, mysterious_man and young_switch are JSON booleans;
     * allow_other_save and avatar_detail.is_thumb are "true"/"false". Some keys differ from those
     * the Pojo reads (zan_num, verifiedReason, chatBlock), so passing this output back through
     * valueOf(JSONObject) does not restore those values. An exception skips the remaining puts and
     * returns what was built.
     */
    public JSONObject toJSONObject() {
        JSONObject user = new JSONObject();
        try {
            user.put("id", uid);
            user.put("name", name);
            user.put("avatar", avatar);
            if (avatar120 != null) {
                user.put("avatar_120", avatar120);
            }
            user.put("description", description);
            user.put("gender", gender);
            user.put("location", location);
            user.put("verified", verified);
            user.put("verifiedReason", verifiedReason);
            if (verifyInfo != null) {
                JSONObject verifyInfoJson = new JSONObject();
                verifyInfoJson.put("verify_text", verifyInfo.text);
                verifyInfoJson.put("verify_des", verifyInfo.description);
                verifyInfoJson.put("verify_type", verifyInfo.verifyType);
                user.put("verify_info", verifyInfoJson);
            }
            user.put("chatBlock", chatBlock ? "yes" : "no");
            user.put("userBlock", userBlock ? "yes" : "no");
            user.put("collect_num", followsNum);
            user.put("brand_share_num", brandShareNum);
            user.put("follow_num", followersNum);
            user.put("show_num", showsNum);
            user.put("zan_num", zansNum);
            user.put("user_type", userType);
            user.put("follow", follow ? "yes" : "no");
            user.put("private_account", privateAccount ? "yes" : "no");
            user.put("like_avatar", isLikeAvatar ? "yes" : "no");
            user.put("like_avatar_guide", showLikeAvatarGuide ? "yes" : "no");
            user.put("brand_account", brandAccount ? "yes" : "no");
            user.put("user_blockme", blockMe ? "yes" : "no");
            user.put("badge", badge);
            user.put("vip_medal", vipMedal);
            user.put("vip_home_url", vipHomeUrl);
            user.put("level", level);
            user.put("need_complete_name", needCompleteName);
            user.put("top_hidden", topHidden ? "yes" : "no");
            user.put("hidden_gift", hiddenGift);
            user.put("mysterious_man", isMysterious);
            user.put("young_switch", youngSwitch);
            // avatar_detail is written only when tags exist, so a user without tags has no
            // is_thumb in this form.
            if (avatarTags != null && avatarTags.size() > 0) {
                JSONArray tagInfo = new JSONArray();
                for (Tag tag : avatarTags) {
                    tagInfo.put(tag.toJson());
                }
                JSONObject result = new JSONObject();
                result.put("tag_info", tagInfo);
                result.put("is_thumb", String.valueOf(is_thumb));
                user.put("avatar_detail", result);
            }
            if (allowToSave) {
                user.put("allow_other_save", "true");
            } else {
                user.put("allow_other_save", "false");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Copies fields back into a Pojo for serializing, the inverse of the Pojo constructor. Fields
     * not copied here, such as moduleId, preModuleId, type, followInfo, followTime, avatarTags and
     * muted, are lost when the user is parceled. avatar already holds the chosen size, and the
     * constructor picks again from the size fields on the way back.
     */
    public Pojo toPojo() {
        Pojo json = new Pojo();
        try {
            json.uid = uid;
            json.name = name;
            json.avatar = avatar;
            json.avatar120 = avatar120;
            json.smallAvatar = smallAvatar;
            json.miniAvatar = miniAvatar;
            json.originAvatar = originAvatar;
            json.description = description;
            json.gender = gender;
            json.location = location;
            json.verified = verified;
            json.verifyInfo = verifyInfo;
            json.block = block;
            json.blockme = blockMe;
            json.privateAccount = privateAccount;
            json.isLikeAvatar = isLikeAvatar;
            json.showLikeAvatarGuide = showLikeAvatarGuide;
            json.brandAccount = brandAccount;
            json.verifiedReason = verifiedReason;
            json.chatBlock = chatBlock;
            json.chatBlockme = chatBlockMe;
            json.redirect = redirect;
            json.userBlock = userBlock;
            json.showsNum = showsNum;
            json.zansNum = zansNum;
            json.followersNum = followersNum;
            json.followsNum = followsNum;
            json.brandShareNum = brandShareNum;
            json.tagNum = tagNum;
            json.followme = followMe;
            json.follow = follow;
            json.userType = userType;
            json.liveUserType = liveUserType;
            json.chatLimit = chatLimit;
            json.pushInfo = pushInfo;
            json.limit = limit;
            json.cid = cid;
            json.allowToSave = allowToSave;
            json.is_online = is_online;
            json.remarkName = remarkName;
            json.systemName = systemName;
            json.livePraisedNum = livePraisedNum;
            json.liveNum = liveNum;
            json.userAvatarInfo = userAvatarInfo;
            json.liveShareUrl = liveShareUrl;
            json.tabInfo = tabInfo;
            json.goodsInfo = goodsInfo;
            json.liveReplayNum = liveReplayNum;
            json.livePojo = livePojo;
            json.liveReplayPojo = liveReplayPojo;
            json.shareRequestMap = shareRequestMap;
            json.statId = statId;
            json.isBlocked = isBlocked;
            json.storyBlock = storyBlock;
            // StarLevel is turned back into its pojo and left null when absent, matching the
            // constructor's null check.
            if (starLevel != null) {
                json.starLevel = this.starLevel.toPojo();
            }
            json.weeklyVitality = weeklyVitality;
            json.contributeUserList = contributeUserList;
            json.popularity = popularity;
            json.viralityRank = viralityRank;
            json.badge = badge;
            json.remainCoins = remainCoins;
            json.vipMedal = vipMedal;
            json.vipHomeUrl = vipHomeUrl;
            json.level = level;
            json.userInfoList = userInfoList;
            json.prop = prop;
            json.needCompleteName = needCompleteName;
            json.topHidden = topHidden;
            json.hiddenGift = hiddenGift;
            json.isMysterious = isMysterious;
            json.userMedalInfo = userMedalInfo;
            json.userMedalPavilionInfo = userMedalPavilionInfo;
            json.youngSwitch = youngSwitch;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String str = null;
        try {
            str = LoganSquare.serialize(toPojo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        dest.writeString(str);
    }

    /**
     * For codes "1" to "7", returns the first number of the code's pair when large is true and the
     * second otherwise; null, empty or other codes give 0.
     */
    public static int getBadgeDrawable(String badge, boolean large) {
        int drawable = 0;
        if (TextUtils.isEmpty(badge)) {
            return drawable;
        }
        switch (badge) {
            case "1":
                drawable = large ? 2131230956 : 2131230955;
                break;
            case "2":
                drawable = large ? 2131230958 : 2131230957;
                break;
            case "3":
                drawable = large ? 2131230960 : 2131230959;
                break;
            case "4":
                drawable = large ? 2131230962 : 2131230961;
                break;
            case "5":
                drawable = large ? 2131230964 : 2131230963;
                break;
            case "6":
                drawable = large ? 2131230966 : 2131230965;
                break;
            case "7":
                drawable = large ? 2131230968 : 2131230967;
                break;
        }
        return drawable;
    }

    /**
     * Goes through the string form, so JSONObject input gets the same LoganSquare parse and
     * null-on-error handling as valueOf(String).
     */
    public static User valueOf(JSONObject json) {
        return valueOf(json.toString());
    }

    @Override
    public User clone() throws CloneNotSupportedException {
        super.clone();
        User user = new User();
        user.setUid(uid);
        user.name = name;
        user.avatar = avatar;
        user.description = description;
        user.gender = gender;
        user.location = location;
        user.verified = verified;
        user.verifiedReason = verifiedReason;
        VerifyInfo info = new VerifyInfo();
        if (verifyInfo != null) {
            info.description = verifyInfo.description;
            info.text = verifyInfo.text;
            info.verifyType = verifyInfo.verifyType;
        }
        user.verifyInfo = info;
        user.showsNum = showsNum;
        user.followsNum = followsNum;
        user.brandShareNum = brandShareNum;
        user.followersNum = followersNum;
        user.zansNum = zansNum;
        user.chatBlock = chatBlock;
        user.userBlock = userBlock;
        user.userType = userType;
        user.block = block;
        user.blockMe = blockMe;
        user.privateAccount = privateAccount;
        user.isLikeAvatar = isLikeAvatar;
        user.showLikeAvatarGuide = showLikeAvatarGuide;
        user.brandAccount = brandAccount;
        user.liveNum = liveNum;
        user.livePraisedNum = livePraisedNum;
        if (avatarTags != null) {
            user.avatarTags = avatarTags;
        }
        user.live = live;
        user.liveReplay = liveReplay;
        user.moduleId = moduleId;
        user.preModuleId = preModuleId;
        user.isBlocked = isBlocked;
        user.storyBlock = storyBlock;
        user.contributeUserList = contributeUserList;
        StarLevel starLevelCopy = new StarLevel();
        if (starLevel != null) {
            starLevelCopy.rankingListUrl = starLevel.rankingListUrl;
            // starLevelInfoList is the same list object, so changes to its entries show in both
            // users.
            starLevelCopy.starLevelInfoList = starLevel.starLevelInfoList;
        }
        user.starLevel = starLevelCopy;
        user.weeklyVitality = weeklyVitality;
        user.popularity = popularity;
        user.viralityRank = viralityRank;
        user.badge = badge;
        user.vipMedal = vipMedal;
        user.vipHomeUrl = vipHomeUrl;
        user.level = level;
        user.userInfoList = userInfoList;
        user.prop = prop;
        user.needCompleteName = needCompleteName;
        user.topHidden = topHidden;
        user.hiddenGift = hiddenGift;
        user.isMysterious = isMysterious;
        user.userMedalInfo = userMedalInfo;
        user.userMedalPavilionInfo = userMedalPavilionInfo;
        user.youngSwitch = youngSwitch;
        user.follow = follow;
        user.followMe = followMe;
        user.remarkName = remarkName;
        user.avatar120 = avatar120;
        user.cid = cid;
        user.allowToSave = allowToSave;
        user.shareRequestMap = shareRequestMap;
        user.shareRequests = shareRequests;
        return user;
    }

    /**
     * Parses JSON into a Pojo and constructs the user; returns null instead of throwing on any
     * exception.
     */
    public static User valueOf(String json) {
        User user = null;
        try {
            user = valueOf(LoganSquare.parse(json, Pojo.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Copies server fields from the Pojo and derives display values. The whole body sits in one
     * catch, so a null pojo, or an exception partway, leaves the remaining fields at their
     * defaults and still yields an object.
     */
    public User(Pojo pojo) {
        try {
            uid = pojo.uid;
            name = pojo.name;
            avatar = pojo.avatar;
            avatar120 = pojo.avatar120;
            smallAvatar = pojo.smallAvatar;
            miniAvatar = pojo.miniAvatar;
            originAvatar = pojo.originAvatar;
            description = pojo.description;
            gender = pojo.gender;
            location = pojo.location;
            verified = pojo.verified;
            verifiedReason = pojo.verifiedReason;
            verifyInfo = pojo.verifyInfo;
            block = pojo.block;
            blockMe = pojo.blockme;
            privateAccount = pojo.privateAccount;
            brandAccount = pojo.brandAccount;
            isLikeAvatar = pojo.isLikeAvatar;
            showLikeAvatarGuide = pojo.showLikeAvatarGuide;
            chatBlock = pojo.chatBlock;
            chatBlockMe = pojo.chatBlockme;
            redirect = pojo.redirect;
            userBlock = pojo.userBlock;
            showsNum = pojo.showsNum;
            zansNum = pojo.zansNum;
            followersNum = pojo.followersNum;
            followsNum = pojo.followsNum;
            brandShareNum = pojo.brandShareNum;
            tagNum = pojo.tagNum;
            followMe = pojo.followme;
            follow = pojo.follow;
            userType = pojo.userType;
            liveUserType = pojo.liveUserType;
            chatLimit = pojo.chatLimit;
            pushInfo = pojo.pushInfo;
            limit = pojo.limit;
            cid = pojo.cid;
            allowToSave = pojo.allowToSave;
            is_online = pojo.is_online;
            remarkName = pojo.remarkName;
            systemName = pojo.systemName;
            livePraisedNum = pojo.livePraisedNum;
            liveNum = pojo.liveNum;
            userAvatarInfo = pojo.userAvatarInfo;
            if (userAvatarInfo != null && userAvatarInfo.tags != null && userAvatarInfo.tags.size() > 0) {
                // trimToSize drops spare capacity; only ArrayList offers it, hence the type check.
                if (userAvatarInfo.tags instanceof ArrayList) {
                    ((ArrayList<?>) userAvatarInfo.tags).trimToSize();
                }
            }
            // is_thumb is read once here; later changes to userAvatarInfo are seen only by
            // isThumb().
            if (pojo.userAvatarInfo != null) {
                is_thumb = pojo.userAvatarInfo.isThumb;
            }
            liveShareUrl = pojo.liveShareUrl;
            tabInfo = pojo.tabInfo;
            goodsInfo = pojo.goodsInfo;
            liveReplayNum = pojo.liveReplayNum;
            livePojo = pojo.livePojo;
            liveReplayPojo = pojo.liveReplayPojo;
            shareRequestMap = pojo.shareRequestMap;
            statId = pojo.statId;
            if (pojo.starLevel != null) {
                starLevel = StarLevel.valueOf(pojo.starLevel);
            }
            weeklyVitality = pojo.weeklyVitality;
            contributeUserList = pojo.contributeUserList;
            popularity = pojo.popularity;
            viralityRank = pojo.viralityRank;
            badge = pojo.badge;
            remainCoins = pojo.remainCoins;
            vipMedal = pojo.vipMedal;
            vipHomeUrl = pojo.vipHomeUrl;
            // prefer the largest available avatar size
            if (!TextUtils.isEmpty(miniAvatar)) {
                // Each later non-empty size overwrites the earlier one. Example: with miniAvatar
                // and avatar120 set and smallAvatar empty, avatar ends as avatar120; with all
                // three empty, the server's avatar stays.
                avatar = miniAvatar;
            }
            if (!TextUtils.isEmpty(smallAvatar)) {
                avatar = smallAvatar;
            }
            if (!TextUtils.isEmpty(avatar120)) {
                avatar = avatar120;
            }
            // Builds one share request per channel from shareRequestMap. This runs before
            // isBlocked, level and the fields below it are assigned, so anything genShareRequest
            // or ShareHelper.buildTags reads from this user must be set above this point, as
            // avatar120 already is.
            Map<ShareChannel, ShareRequest> map = new EnumMap<>(ShareChannel.class);
            try {
                map.put(ShareChannel.WEIBO, genShareRequest(ShareChannel.WEIBO, "weibo", shareRequestMap, this));
                map.put(ShareChannel.QZONE, genShareRequest(ShareChannel.QZONE, "qzone", shareRequestMap, this));
                map.put(ShareChannel.QQ, genShareRequest(ShareChannel.QQ, "qq", shareRequestMap, this));
                map.put(ShareChannel.WECHAT_CONTACTS, genShareRequest(ShareChannel.WECHAT_CONTACTS, "wechat_contact", shareRequestMap, this));
                map.put(ShareChannel.WECHAT_MOMENT, genShareRequest(ShareChannel.WECHAT_MOMENT, "wechat_moment", shareRequestMap, this));
                map.put(ShareChannel.LINK, genShareRequest(ShareChannel.LINK, "wechat_contact", shareRequestMap, this));
                setShareRequests(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isBlocked = pojo.isBlocked;
            storyBlock = pojo.storyBlock;
            level = pojo.level;
            userInfoList = pojo.userInfoList;
            prop = pojo.prop;
            needCompleteName = pojo.needCompleteName;
            topHidden = pojo.topHidden;
            hiddenGift = pojo.hiddenGift;
            isMysterious = pojo.isMysterious;
            userMedalInfo = pojo.userMedalInfo;
            userMedalPavilionInfo = pojo.userMedalPavilionInfo;
            youngSwitch = pojo.youngSwitch;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean chatBlockMe() {
        return chatBlockMe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * getAvatar and getPic both return the chosen-size avatar, not originAvatar.
     */
    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public long getId() {
        return uid;
    }

    /**
     * Requires verifyInfo to be non-null.
     */
    public String getNiceVerifiedDes() {
        return verifyInfo.description;
    }

    /**
     * Prefers the remark form built by setOriginalAuthorName; both fields are null until that
     * method has run.
     */
    public String getOriginalAuthorName() {
        return !TextUtils.isEmpty(originalAuthorRemarkName) ? originalAuthorRemarkName :
                originalAuthorName;
    }

    @Override
    public String getPic() {
        return avatar;
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public SharePlatforms.ShareScene getSharePlatform() {
        return SharePlatforms.ShareScene.PROFILE_DETAIL;
    }

    @Override
    public Map<ShareChannel, ShareRequest> getShareRequests() {
        return shareRequests;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public boolean getVerified() {
        // True only for the exact string "yes"; "YES", "true" or null give false.
        if (!TextUtils.isEmpty(verified) && "yes".equals(verified)) {
            return true;
        }
        return false;
    }

    public String getVerifiedReason() {
        return verifiedReason;
    }

    @Override
    public int getVerifyType() {
        // Dereferences verifyInfo without a null check, like getNiceVerifiedDes.
        return verifyInfo.verifyType;
    }

    @Override
    public String getVipMedal() {
        return vipMedal;
    }

    public boolean isMe() {
        // Compares uids with the current user from Me, whose result is dereferenced and so must be
        // non-null.
        return uid == Me.getCurrentUser().uid;
    }

    public boolean isPrivateAccount() {
        return privateAccount;
    }

    public boolean isThumb() {
        // Reads userAvatarInfo on each call rather than the is_thumb field set at construction.
        return userAvatarInfo != null && userAvatarInfo.isThumb;
    }

    public boolean isUnavailablePrivateAccount() {
        // True only for someone else's private account that the signed-in user does not follow.
        // Example: privateAccount true, follow false and a different uid give true; following the
        // user, or viewing oneself, gives false.
        return !isMe() && !follow && privateAccount;
    }

    /**
     * False for the signed-in user and for a user who blocks the signed-in user.
     */
    public boolean canFollow() {
        return !isMe() && !blockMe;
    }

    /**
     * setUid and setUidIgnoreInvalidData both assign the value as given.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * 不处理异常id
     */
    public void setUidIgnoreInvalidData(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Covers only some fields; for example remarkName, follow and the live data are not
        // included.
        return "User{" +
                "uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", gender='" + gender + '\'' +
                ", location='" + location + '\'' +
                ", verified='" + verified + '\'' +
                ", verifyInfo=" + verifyInfo +
                ", block='" + block + '\'' +
                ", showsNum=" + showsNum +
                ", zansNum=" + zansNum +
                ", followersNum=" + followersNum +
                ", tagNum=" + tagNum +
                ", followsNum=" + followsNum +
                ", brandShareNum=" + brandShareNum +
                ", badge=" + badge +
                ", vipMedal=" + vipMedal +
                ", vipHomeUrl=" + vipHomeUrl +
                ", level=" + level +
                ", topHidden=" + topHidden +
                ", hiddenGift=" + hiddenGift +
                ", isMysterious=" + isMysterious +
                ", young_switch=" + youngSwitch +
                '}';
    }

    /**
     * raw equals each constant's declaration position, 0 through 6.
     */
    public enum Type {
        FOLLOW_TITLE(0), FOLLOW(1), INVITE_TITLE(2), INVITE(3), PHONE_REC(4), INVITE_USER_CHAR
                (5), SEARCH_INVITE(6);

        public int raw;

        Type(int raw) {
            this.raw = raw;
        }
    }

    @JsonObject
    public static class ProfileUserLevelInfo implements Parcelable {
        public static final Creator<ProfileUserLevelInfo> CREATOR = new Creator<ProfileUserLevelInfo>() {
            @Override
            public ProfileUserLevelInfo createFromParcel(Parcel in) {
                return new ProfileUserLevelInfo(in);
            }

            @Override
            public ProfileUserLevelInfo[] newArray(int size) {
                return new ProfileUserLevelInfo[size];
            }
        };
        @JsonField(name = "bg_beginColor")
        public String bgBeginColor;
        @JsonField(name = "bg_endColor")
        public String bgEndColor;
        @JsonField(name = "icon")
        public String icon;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "subTitle")
        public String subTitle;
        @JsonField(name = "linkUrl")
        public String linkUrl;

        public ProfileUserLevelInfo() {
        }

        public ProfileUserLevelInfo(Parcel in) {
            readFromParcel(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bgBeginColor);
            dest.writeString(bgEndColor);
            dest.writeString(icon);
            dest.writeString(title);
            dest.writeString(subTitle);
            dest.writeString(linkUrl);
        }

        public void readFromParcel(Parcel dest) {
            bgBeginColor = dest.readString();
            bgEndColor = dest.readString();
            icon = dest.readString();
            title = dest.readString();
            subTitle = dest.readString();
            linkUrl = dest.readString();
        }
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long uid;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "avatar")
        public String avatar;
        @JsonField(name = "avatar_120")
        public String avatar120;
        @JsonField(name = "avatar_70")
        public String smallAvatar;
        @JsonField(name = "avatar_54")
        public String miniAvatar;
        @JsonField(name = "avatar_origin")
        public String originAvatar;
        @JsonField(name = "description")
        public String description;
        @JsonField(name = "gender")
        public String gender;
        @JsonField(name = "location")
        public String location;
        @JsonField(name = "verified_reason")
        public String verifiedReason;
        @JsonField(name = "verify_info")
        public VerifyInfo verifyInfo = new VerifyInfo();
        @JsonField(name = "realname_verify_info")
        public RealNameVerifyInfo realNameVerifyInfo;
        @JsonField(name = "user_profile_block", typeConverter = BooleanTypeConverter.class)
        public boolean block = false;
        @JsonField(name = "user_blockme", typeConverter = BooleanTypeConverter.class)
        public boolean blockme = false;
        @JsonField(name = "private_account", typeConverter = BooleanTypeConverter.class)
        public boolean privateAccount = false;
        @JsonField(name = "like_avatar", typeConverter = BooleanTypeConverter.class)
        public boolean isLikeAvatar;
        @JsonField(name = "like_avatar_guide", typeConverter = BooleanTypeConverter.class)
        public boolean showLikeAvatarGuide;
        @JsonField(name = "brand_account", typeConverter = BooleanTypeConverter.class)
        public boolean brandAccount = false;
        @JsonField(name = "chat_block", typeConverter = BooleanTypeConverter.class)
        public boolean chatBlock;
        @JsonField(name = "chat_blockme", typeConverter = BooleanTypeConverter.class)
        public boolean chatBlockme;
        @JsonField(name = "redirect", typeConverter = BooleanTypeConverter.class)
        public boolean redirect;
        @JsonField(name = "user_block", typeConverter = BooleanTypeConverter.class)
        public boolean userBlock;
        @JsonField(name = "allow_other_save", typeConverter = BooleanTypeConverter.class)
        public boolean allowToSave = false;
        @JsonField(name = "is_default_avatar", typeConverter = BooleanTypeConverter.class)
        public boolean isDefaultAvatar = false;
        @JsonField(name = "avatar_detail")
        public UserAvatarInfo userAvatarInfo = new UserAvatarInfo();
        @JsonField(name = "is_verified")
        public String verified = "no";
        @JsonField(name = "show_num")
        public int showsNum;
        @JsonField(name = "like_num")
        public int zansNum;// 赞
        @JsonField(name = "follower_num")
        public int followersNum;// 粉丝
        @JsonField(name = "tag_num")
        public int tagNum; // 标签
        @JsonField(name = "follow_num")
        public int followsNum;
        @JsonField(name = "brand_share_num")
        public int brandShareNum;// 品牌分享
        /**
         * Accepts either is_followed or followme; follow below likewise accepts is_following or
         * follow.
         */
        @JsonField(name = {"is_followed", "followme"}, typeConverter = BooleanTypeConverter.class)
        public boolean followme;
        @JsonField(name = {"is_following", "follow"}, typeConverter = BooleanTypeConverter.class)
        public boolean follow;
        @JsonField(name = "user_type")
        public String userType;
        @JsonField(name = "chat_limit")
        public String chatLimit;
        @JsonField(name = "push_info")
        public PushInfo pushInfo;
        @JsonField(name = "limit", typeConverter = BooleanTypeConverter.class)
        public boolean limit;
        @JsonField(name = "cid")
        public long cid;
        @JsonField(name = "is_online", typeConverter = BooleanTypeConverter.class)
        public boolean is_online;
        @JsonField(name = "remark_name")
        public String remarkName;
        @JsonField(name = "system_name")
        public String systemName;
        @JsonField(name = "live_like_num")
        public long livePraisedNum;
        @JsonField(name = "live_num")
        public int liveNum;
        @JsonField(name = "live_replay_num")
        public int liveReplayNum;
        @JsonField(name = "tab_info")
        public TabInfo tabInfo;
        @JsonField(name = "goods_info")
        public GoodsInfo goodsInfo;
        @JsonField(name = "live")
        public Live.Pojo livePojo;
        @JsonField(name = "live_replay")
        public Live.Pojo liveReplayPojo;
        @JsonField(name = "star_level")
        public StarLevel.Pojo starLevel;
        @JsonField(name = "weekly_vitality_str")
        public String weeklyVitality;
        @JsonField(name = "top_list")
        public List<GiftBillItem> contributeUserList;
        @JsonField(name = "virality")
        public int popularity;
        @JsonField(name = "prop")
        public PropShopItem prop;
        @JsonField(name = "virality_rank")
        public String viralityRank;
        @JsonField(name = "badge")
        public String badge;
        @JsonField(name = "remain_coins")
        public int remainCoins;
        @JsonField(name = "vip_medal")
        public String vipMedal;
        @JsonField(name = "vip_home_url")
        public String vipHomeUrl;
        @JsonField(name = "level")
        public int level;
        @JsonField(name = "info_list")
        public List<ProfileUserLevelInfo> userInfoList;
        @JsonField(name = "live_share_url")
        public String liveShareUrl;
        @JsonField(name = "show_live_red_dot", typeConverter = BooleanTypeConverter.class)
        public boolean isShowLiveRedDot;
        @JsonField(name = "schoolInfo")
        public SchoolInfo schoolInfo;
        @JsonField(name = "orderInfo")
        public OrderInfo orderInfo;
        @JsonField(name = "dealOrderInfo")
        public DealOrderInfo dealOrderInfo;
        @JsonField(name = "wid")
        public String wid;
        @JsonField(name = "ctime")
        public String ctime;
        /**
         * 默认false 根据follow字段状态
         */
        @JsonField(name = "follow", typeConverter = BooleanTypeConverter.class)
        public boolean isShowFollowBtn;
        @JsonField(name = "need_complete_name")
        public boolean needCompleteName;
        @JsonField(name = "top_hidden", typeConverter = BooleanTypeConverter.class)
        public boolean topHidden;
        @JsonField(name = "hidden_gift")
        public boolean hiddenGift;
        @JsonField(name = "mysterious_man")
        public boolean isMysterious;
        @JsonField(name = "use_medal_info")
        public MedalItemInfoData userMedalInfo;
        @JsonField(name = "medals")
        public UserMedalPavilionInfo userMedalPavilionInfo;
        @JsonField(name = "young_switch", typeConverter = BooleanTypeConverter.class)
        public boolean youngSwitch = false;
        @JsonField(name = "share_info")
        public Map<String, Map<String, ShareRequest.Pojo>> shareRequestMap;
        @JsonField(name = "is_blocked", typeConverter = BooleanTypeConverter.class)
        public boolean isBlocked;
        @JsonField(name = "story_block", typeConverter = BooleanTypeConverter.class)
        public boolean storyBlock;
        @JsonField(name = "stat_id")
        public String statId;
        /**
         * liveUserType comes from the "type" key.
         */
        @JsonField(name = "type")
        public String liveUserType;
        @JsonField(name = "city")
        public String city;
        @JsonField(name = "locationid")
        public int locationId;
        @JsonField(name = "province")
        public String province;
        @JsonField(name = "relation")
        public String relation;
        @JsonField(name = "tag")
        public String tag;
    }

    @JsonObject
    public static class VerifyInfo {
        @JsonField(name = "verify_des")
        public String description;
        @JsonField(name = "verify_text")
        public String text;
        @JsonField(name = "verify_type")
        public int verifyType;
    }

    @JsonObject
    public static class UserAvatarInfo {
        public UserAvatarInfo() {
        }

        @JsonField(name = "tag_info")
        public List<Tag.Pojo> tags = new ArrayList<>();
        @JsonField(name = "is_thumb", typeConverter = BooleanTypeConverter.class)
        public boolean isThumb;
    }

    @JsonObject
    public static class RealNameVerifyInfo {
        @JsonField(name = "status")
        public int status;
        @JsonField(name = "status_text")
        public String statusText;
    }

    @JsonObject
    public static class GoodsInfo {
        @JsonField(name = "light_achieve_num")
        public int lightAchieveNum;
        @JsonField(name = "is_display")
        public int isDisplay;
    }

    @JsonObject
    public static class TabInfo {
        @JsonField(name = "count")
        public int count;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "link")
        public String link;
        @JsonField(name = "tag_info")
        public List<Brand.Pojo> tagInfo;
        @JsonField(name = "userinfos")
        public List<Pojo> userInfoPojo;

        public TabInfo() {
        }
    }

    @JsonObject
    public static class SchoolInfo {
        @JsonField(name = "year")
        public int year;
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "school_name")
        public String schoolName;
    }

    @JsonObject
    public static class OrderInfo {
        @JsonField(name = "label_str")
        public String label;
        @JsonField(name = "tab_show", typeConverter = BooleanTypeConverter.class)
        public boolean tabShow;
        @JsonField(name = "url")
        public String clickAction;
    }

    @JsonObject
    public static class DealOrderInfo {
        @JsonField(name = "label_str")
        public String label;
        @JsonField(name = "tab_show", typeConverter = BooleanTypeConverter.class)
        public boolean show;
        @JsonField(name = "url")
        public String link;
    }

    /**
     * A plain holder without a JsonObject annotation; neither the Pojo constructor nor toPojo
     * carries it.
     */
    public static class FollowInfo {
        public static final int TYPE_CONTACT_FRIENDS = 23;
        public static final int TYPE_ACCEPT_APPLY = 24;
        public long noticeId;
        public long time;
        public String niceTime;
        public int type;
    }

    /**
     * Adapts the static valueOf(Pojo) to the PojoParser interface.
     */
    public static class Parser implements PojoParser<User> {

        @Override
        public User valueOf(Pojo pojo) {
            return User.valueOf(pojo);
        }
    }
}
