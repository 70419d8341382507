/*
 * Holds one sent gift: ids, sender details, combo counts and effect resources. It is read from
 * JSON through the LoganSquare annotations that drive the mapper classes. A second constructor
 * builds it from a GiftDataSource, taking fixed fields from its boxed values and optional ones
 * from the JSON string in extra. Every effect query passes effectKey to GiftResourceManager.
 * Parceling, clone and parseFromParcel all go through LoganSquare JSON, so fields without
 * @JsonField, such as the local flags, graffitiData, propEnterInfo, name and senderLevel, are lost
 * on the way; copy() instead assigns a fixed set of fields directly.
 */
package com.quaronia.live.live.gift.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.Me;

import java.util.List;

import org.json.JSONObject;

import unnamed.BooleanTypeConverter;
import unnamed.GiftDataSource;
import unnamed.GiftResourceManager;
import unnamed.GiftTextStyle;

/**
 * Inherits BaseRespData, whose fields the generated mapper reads and writes through its parent
 * mapper.
 */
@JsonObject
public class LiveGift extends BaseRespData implements Cloneable, Parcelable {
    /**
     * When built from a GiftDataSource, cid comes from its channelId and is also copied into
     * giftRecordId.
     */
    @JsonField(name = "cid")
    public long cid;
    @JsonField(name = "click_group")
    public long clickGroup;
    @JsonField(name = "remaining_coin")
    public String remainingCoin;
    @JsonField(name = "content")
    public String content;
    @JsonField(name = "continued_num")
    public int continuedNum;
    /**
     * Kept as one raw string; neither the mapper nor the constructor splits it.
     */
    @JsonField(name = "continued_num_list")
    public String continuedNumList;
    @JsonField(name = "alert_msg")
    public DialogMessage dialogMessage;
    @JsonField(name = "client_key")
    public String effectKey;
    @JsonField(name = "extra")
    public String extra;
    @JsonField(name = "free_gift_remain")
    public String freeGiftRemain;
    @JsonField(name = "gift_record_id")
    public long giftRecordId;
    @JsonField(name = "gift_id")
    public long giftId;
    /**
     * Read from the JSON key need_reload_gift, not from a key named after the field.
     */
    @JsonField(name = "need_reload_gift")
    public LiveGiftInfo giftInfo;
    @JsonField(name = "gift_like_num")
    public int giftLikeNum;
    @JsonField(name = "gift_msg")
    public String giftMsg;
    @JsonField(name = "gift_type")
    public String giftType;
    @JsonField(name = "hidden_gift")
    public boolean hiddenGift;
    /**
     * Goes through BooleanTypeConverter in both directions, unlike hiddenGift, isFriend and
     * isVerified, which are plain JSON booleans.
     */
    @JsonField(name = "is_continued", typeConverter = BooleanTypeConverter.class)
    public boolean isContinued;
    @JsonField(name = "isFriend")
    public boolean isFriend;
    @JsonField(name = "isVerified")
    public boolean isVerified;
    @JsonField(name = "lid")
    public long lid;
    @JsonField(name = "mp4_resource")
    public String mp4Resource;
    @JsonField(name = "paper_info")
    public PaperInfo paperInfo;
    /**
     * for local use
     */
    public boolean fromSingleGift = false;

    /**
     * for local use
     */
    public boolean fromPrizeGift = false;
    /**
     * May hold null entries when the JSON array contains non-objects. hasSuperGiftTypes checks
     * only the list's size.
     */
    @JsonField(name = "animation_types")
    public List<SuperGiftType> superGiftTypes;
    @JsonField(name = "time")
    public int time;
    @JsonField(name = "total_live_like_num")
    public int totalLikeNum;
    @JsonField(name = "uid")
    public long uid;
    @JsonField(name = "userAvatar")
    public String userAvatar;
    @JsonField(name = "userName")
    public String userName;
    /**
     * for local use
     */
    public boolean fromOtherSource = false;

    /**
     * The drawing of a graffiti gift as JSON, set locally when the sender's request carried it;
     * not read from the server.
     */
    public String graffitiData;
    /**
     * for local use
     */
    public boolean hasShown = false;
    @JsonField(name = "vip_medal")
    public String vipMedal;
    public PropEnterInfo propEnterInfo;
    /**
     * The gift's name and the sender's level, shown when a gift is turned into a comment. Not in
     * the JSON this class maps; for local use.
     */
    public String name;
    public int senderLevel;

    /**
     * The mapper creates an empty instance with this constructor before it fills fields.
     */
    public LiveGift() {
    }

    /**
     * Reads the JSON string written by writeToParcel and parses it. Any exception is printed and
     * null is returned, so createFromParcel can give null.
     */
    public static LiveGift parseFromParcel(Parcel parcel) {
        LiveGift liveGift = null;
        try {
            String json = parcel.readString();
            liveGift = LoganSquare.parse(json, LiveGift.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveGift;
    }

    @Override
    @NonNull
    public LiveGift clone() throws CloneNotSupportedException {
        super.clone();
        LiveGift liveGift = new LiveGift();
        try {
            liveGift = LoganSquare.parse(LoganSquare.serialize(this), LiveGift.class);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return liveGift;
    }

    /**
     * Counts how many of three conditions hold, from 0 to 3: the sender is the current user,
     * isEffectLocal, and isEffectNeedsUpdate. For example, the current user's own gift with a
     * local effect that needs no update gives 2.
     */
    public int getFlagCount() {
        int i = 0;
        if (isSelfGift()) {
            i = 1;
        }
        if (isEffectLocal()) {
            i++;
        }
        return isEffectNeedsUpdate() ? i + 1 : i;
    }

    /**
     * True when getDpSource returns a non-empty string for effectKey; that is the same value
     * getEffectFilePath returns.
     */
    public boolean hasEffectPath() {
        return !TextUtils.isEmpty(GiftResourceManager.getInstance().getDpSource(this.effectKey));
    }

    /**
     * A shallow copy of a fixed set of fields, so giftInfo, dialogMessage and propEnterInfo are
     * shared with the original. Fields not assigned here, such as superGiftTypes, paperInfo,
     * graffitiData, name, senderLevel, the local flags and the BaseRespData fields, keep their
     * defaults in the copy.
     */
    public LiveGift copy() {
        LiveGift liveGift = new LiveGift();
        liveGift.cid = this.cid;
        liveGift.giftId = this.giftId;
        liveGift.lid = this.lid;
        liveGift.time = this.time;
        liveGift.isContinued = this.isContinued;
        liveGift.content = this.content;
        liveGift.continuedNum = this.continuedNum;
        liveGift.continuedNumList = this.continuedNumList;
        liveGift.uid = this.uid;
        liveGift.userAvatar = this.userAvatar;
        liveGift.userName = this.userName;
        liveGift.isVerified = this.isVerified;
        liveGift.isFriend = this.isFriend;
        liveGift.clickGroup = this.clickGroup;
        liveGift.extra = this.extra;
        liveGift.giftLikeNum = this.giftLikeNum;
        liveGift.totalLikeNum = this.totalLikeNum;
        liveGift.effectKey = this.effectKey;
        liveGift.mp4Resource = this.mp4Resource;
        liveGift.giftMsg = this.giftMsg;
        liveGift.remainingCoin = this.remainingCoin;
        liveGift.giftInfo = this.giftInfo;
        liveGift.dialogMessage = this.dialogMessage;
        liveGift.giftRecordId = this.giftRecordId;
        liveGift.giftType = this.giftType;
        liveGift.freeGiftRemain = this.freeGiftRemain;
        liveGift.vipMedal = this.vipMedal;
        liveGift.propEnterInfo = this.propEnterInfo;
        liveGift.hiddenGift = this.hiddenGift;
        return liveGift;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the whole object as one JSON string. If serialization throws, null is written in its
     * place.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        String json = null;
        try {
            json = LoganSquare.serialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        parcel.writeString(json);
    }

    /**
     * Builds a gift from a GiftDataSource whose fields are boxed and may be null. A missing id or
     * count becomes -1, a missing string becomes "" and a missing flag becomes false; for example,
     * a null channelId gives -1 for both cid and giftRecordId.
     */
    public LiveGift(GiftDataSource giftDataSource) {
        this.cid = giftDataSource.channelId != null ? giftDataSource.channelId : -1L;
        // giftRecordId has no source value of its own and repeats cid.
        this.giftRecordId = this.cid;
        this.giftId = giftDataSource.giftId != null ? giftDataSource.giftId : -1L;
        this.time = giftDataSource.time != null ? giftDataSource.time : -1;
        this.content = giftDataSource.content != null ? giftDataSource.content : "";
        this.isContinued = giftDataSource.isContinued != null ? giftDataSource.isContinued : false;
        this.continuedNum = giftDataSource.continuedNum != null ? giftDataSource.continuedNum : -1;
        this.uid = giftDataSource.uid != null ? giftDataSource.uid : -1L;
        this.userName = giftDataSource.userName != null ? giftDataSource.userName : "";
        this.userAvatar = giftDataSource.userAvatar != null ? giftDataSource.userAvatar : "";
        this.isVerified = giftDataSource.isVerified != null ? giftDataSource.isVerified : false;
        this.isFriend = giftDataSource.isFriend != null ? giftDataSource.isFriend : false;
        this.clickGroup = giftDataSource.clickGroup != null ? giftDataSource.clickGroup : -1L;
        // extra is kept raw and is also read as a JSON object, and each key present in it sets the
        // field of the same JSON name. For example, {"gift_like_num":3,"client_key":"k"} gives
        // giftLikeNum 3 and effectKey "k".
        this.extra = giftDataSource.extra;
        try {
            // Keys are applied in order. If a later one throws, such as a malformed
            // animation_types value, the earlier ones stay set and the rest are skipped. An extra
            // that is not a JSON object sets none of them.
            if (!TextUtils.isEmpty(giftDataSource.extra)) {
                JSONObject jSONObject = new JSONObject(giftDataSource.extra);
                if (jSONObject.has("gift_like_num")) {
                    this.giftLikeNum = jSONObject.optInt("gift_like_num");
                }
                if (jSONObject.has("client_key")) {
                    this.effectKey = jSONObject.optString("client_key");
                }
                if (jSONObject.has("mp4_resource")) {
                    this.mp4Resource = jSONObject.optString("mp4_resource");
                }
                if (jSONObject.has("gift_msg")) {
                    this.giftMsg = jSONObject.optString("gift_msg");
                }
                if (jSONObject.has("continued_num_list")) {
                    this.continuedNumList = jSONObject.optString("continued_num_list");
                }
                if (jSONObject.has("animation_types")) {
                    // optString returns the array's JSON text, which LoganSquare then parses as a
                    // list.
                    this.superGiftTypes = LoganSquare.parseList(jSONObject.optString("animation_types"), SuperGiftType.class);
                }
                if (jSONObject.has("paper_info")) {
                    this.paperInfo = LoganSquare.parse(jSONObject.optString("paper_info"), PaperInfo.class);
                }
                if (jSONObject.has("vip_medal")) {
                    this.vipMedal = jSONObject.optString("vip_medal");
                }
                if (jSONObject.has("hidden_gift")) {
                    this.hiddenGift = jSONObject.optBoolean("hidden_gift");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEffectFilePath() {
        return GiftResourceManager.getInstance().getDpSource(this.effectKey);
    }

    public String getEffectName() {
        return GiftResourceManager.getInstance().getFpSource(this.effectKey);
    }

    public boolean isEffectReady() {
        return GiftResourceManager.getInstance().hasFpUrl(this.effectKey);
    }

    /**
     * The non-batch case of checkEffectAvailable.
     */
    public boolean isEffectAvailable() {
        return checkEffectAvailable(false);
    }

    public boolean checkEffectAvailable(boolean isBatchGift) {
        return GiftResourceManager.getInstance().isReadyToPlay(this.effectKey, isBatchGift);
    }

    public boolean isEffectLocal() {
        return GiftResourceManager.getInstance().isFpKey(this.effectKey);
    }

    public boolean isEffectDownloading() {
        return GiftResourceManager.getInstance().isFaceGift(this.effectKey);
    }

    public boolean isEffectNeedsUpdate() {
        return GiftResourceManager.getInstance().isGpKey(this.effectKey);
    }

    /**
     * Needs both isFpKey to hold for effectKey and superGiftTypes to be non-null and non-empty;
     * null entries still count toward the size.
     */
    public boolean hasSuperGiftTypes() {
        if (GiftResourceManager.getInstance().isFpKey(this.effectKey) && this.superGiftTypes != null && this.superGiftTypes.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * A normal gift is a single one; a continued gift (a combo) is shown on its own, one by one.
     */
    public boolean isNormal() {
        return !isContinued;
    }

    /**
     * Reads the current user's uid at each call, so the result follows whichever user Me reports
     * at that moment.
     */
    public boolean isSelfGift() {
        return this.uid == Me.getCurrentUser().uid;
    }

    public boolean hasMp4Resource() {
        return !TextUtils.isEmpty(this.mp4Resource);
    }

    /**
     * True when the gift plays an effect named by its client_key.
     */
    public boolean isClientKeyGift() {
        return !TextUtils.isEmpty(this.effectKey);
    }

    /**
     * Some labels differ from the field names: giftId prints as gid, remainingCoin as coin and
     * giftRecordId as gameId. graffitiData, name, senderLevel, hasShown and fromOtherSource are
     * not printed.
     */
    @Override
    public String toString() {
        return "LiveGift{cid=" + this.cid + ", gid=" + this.giftId + ", lid=" + this.lid + ", time=" + this.time + ", content='" + this.content + "', isContinued=" + this.isContinued + ", continuedNum=" + this.continuedNum + ", continuedNumList='" + this.continuedNumList + "', uid=" + this.uid + ", userName='" + this.userName + "', userAvatar='" + this.userAvatar + "', isVerified=" + this.isVerified + ", isFriend=" + this.isFriend + ", clickGroup=" + this.clickGroup + ", extra='" + this.extra + "', giftLikeNum=" + this.giftLikeNum + ", totalLikeNum=" + this.totalLikeNum + ", effectKey='" + this.effectKey + "', mp4Resource='" + this.mp4Resource + "', giftMsg='" + this.giftMsg + "', coin='" + this.remainingCoin + "', giftInfo=" + this.giftInfo + ", dialogMessage=" + this.dialogMessage + ", gameId=" + this.giftRecordId + ", giftType='" + this.giftType + "', superGiftTypes=" + this.superGiftTypes + ", paperInfo=" + this.paperInfo + ", freeGiftRemain='" + this.freeGiftRemain + "', fromSingleGift=" + this.fromSingleGift + ", fromPrizeGift=" + this.fromPrizeGift + ", vipMedal=" + this.vipMedal + ", propEnterInfo=" + this.propEnterInfo + ", hiddenGift=" + this.hiddenGift + '}';
    }

    /**
     * String fields only, each left null when its key is absent from the JSON.
     */
    @JsonObject
    public static class PropEnterInfo {
        @JsonField(name = "prop_bullet_bg_color")
        public String propBulletBgColor;
        @JsonField(name = "icon")
        public String icon;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "show_type")
        public String showType;
        @JsonField(name = "avatar")
        public String avatar;
        @JsonField(name = "name")
        public String name;
    }

    /**
     * Parsed from paper_info in LiveGift's JSON, or from the same key inside GiftDataSource.extra;
     * the keys from and to fill sender and recipient.
     */
    @JsonObject
    public static class PaperInfo {
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "from")
        public String sender;
        @JsonField(name = "to")
        public String recipient;
    }

    /**
     * One entry of animation_types; LocationTypeConverter turns type between a code string and a
     * GiftTextStyle.
     */
    @JsonObject
    public static class SuperGiftType {
        @JsonField(name = "msg")
        public String msg;
        @JsonField(name = "type", typeConverter = LocationTypeConverter.class)
        public GiftTextStyle type;
    }

    /**
     * Maps the codes "1" to "4" onto four GiftTextStyle values and back. For example, "3" reads as
     * EGYPT and EGYPT writes as "3". Any other code reads as null.
     */
    public static class LocationTypeConverter extends StringBasedTypeConverter<GiftTextStyle> {
        @Override
        public GiftTextStyle getFromString(String value) {
            // A null value throws NullPointerException, as a Java switch on a null String does.
            switch (value) {
                case "1":
                    return GiftTextStyle.NEWYORK;
                case "2":
                    return GiftTextStyle.JAPAN_FUJI;
                case "3":
                    return GiftTextStyle.EGYPT;
                case "4":
                    return GiftTextStyle.SPACE;
                default:
                    return null;
            }
        }

        @Override
        public String convertToString(GiftTextStyle textStyle) {
            // Any GiftTextStyle other than the four listed gives null. A null textStyle throws
            // NullPointerException, as a Java switch on a null enum does.
            switch (textStyle) {
                case NEWYORK:
                    return "1";
                case JAPAN_FUJI:
                    return "2";
                case EGYPT:
                    return "3";
                case SPACE:
                    return "4";
                default:
                    return null;
            }
        }
    }

    /**
     * Carries one LiveGift under data and a numeric code, alongside the BaseRespData fields.
     */
    @JsonObject
    public static class LiveGiftResponse extends BaseRespData {
        @JsonField(name = "code")
        public int code;
        @JsonField(name = "data")
        public LiveGift data;
    }

    /**
     * Read from alert_msg; each of the three strings is null when its key is missing.
     */
    @JsonObject
    public static class DialogMessage {
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "pic_url")
        public String picUrl;
        @JsonField(name = "title")
        public String title;
    }

    /**
     * Rebuilds a LiveGift through parseFromParcel, so the result can be null and carries only the
     * JSON-mapped fields.
     */
    public static final Creator<LiveGift> CREATOR = new Creator<LiveGift>() {

        @Override // android.os.Parcelable.Creator
        public final LiveGift createFromParcel(Parcel parcel) {
            return LiveGift.parseFromParcel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final LiveGift[] newArray(int i) {
            return new LiveGift[i];
        }
    };
}
