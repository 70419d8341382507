/*
 * Holds a message shown in the live room's notice area, built only through its constructors. The
 * final type splits notices into two kinds: 0, tested by isSystemType, comes from the
 * message-plus-gift constructor; 1, tested by isLiveType, comes from the other two. For gift
 * notices, the display duration is derived from the gift animation length.
 */
package com.quaronia.live.live.data;

import android.text.TextUtils;

import com.quaronia.live.live.pojo.LiveTagPoJo;

import unnamed.GiftResourceManager;

public class LiveNoticeMessage {
    public long lid;
    public String systemType;
    public String iconUrl;
    public String clickUrl;
    public String newLiveUrl;
    public String newLiveId;
    public String newLiveGiftId;
    public String newLiveLid;

    public long id;
    public String message;
    public String giftKey;
    public String extra;
    public long duration;
    public String extraId;

    /**
     * Set once by each constructor, to 0 or 1.
     */
    @NoticeType
    public final int type;
    public long cid;

    /**
     * Builds a type-0 notice. A non-empty giftKey sets the duration, and an empty one leaves it at
     * 0.
     */
    public LiveNoticeMessage(String message, String giftKey, long cid) {
        this.message = message;
        this.giftKey = giftKey;
        this.type = 0;
        this.cid = cid;

        if (!TextUtils.isEmpty(giftKey)) {
            // 礼物动画时长再加1秒
            duration = GiftResourceManager.getInstance().getDuration(giftKey) + 1000L;
        }
    }

    /**
     * Builds a plain type-1 notice. The int duration is widened to long.
     */
    public LiveNoticeMessage(String message, int duration) {
        this.message = message;
        this.duration = duration;
        this.type = 1;
    }

    /**
     * Copies the display fields of a tag object into a type-1 notice. type becomes systemType,
     * while the numeric notice type stays 1.
     */
    public LiveNoticeMessage(LiveTagPoJo liveTagPoJo, int duration, String type) {
        this.type = 1;
        this.message = liveTagPoJo.content;
        this.duration = duration;
        this.systemType = type;
        this.clickUrl = liveTagPoJo.clickUrl;
        this.iconUrl = liveTagPoJo.icon;
        this.newLiveUrl = liveTagPoJo.newLiveUrl;
        this.newLiveId = liveTagPoJo.newLiveId;
        this.newLiveGiftId = liveTagPoJo.newLiveGiftId;
        this.newLiveLid = liveTagPoJo.newLiveLid;
        // The background colour is stored in extra and the text colour in extraId, which getExtra
        // and getExtraId return.
        this.extra = liveTagPoJo.bgColor;
        this.extraId = liveTagPoJo.txtColor;
        if (duration == 0 && !TextUtils.isEmpty(giftKey)) {
            this.duration = GiftResourceManager.getInstance().getDuration(giftKey) + 1000L;
        }
    }

    public String getExtra() {
        return extra;
    }

    public long getCid() {
        return cid;
    }

    public long getDuration() {
        return duration;
    }

    public String getMessage() {
        return message;
    }

    public String getExtraId() {
        return this.extraId;
    }

    public @interface NoticeType {

    }

    public boolean isSystemType() {
        return type == 0;
    }

    public boolean isLiveType() {
        return type == 1;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "LiveNoticeMessage{" +
                "lid=" + lid +
                ", systemType='" + systemType + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", clickUrl='" + clickUrl + '\'' +
                ", newLiveUrl='" + newLiveUrl + '\'' +
                ", newLiveId='" + newLiveId + '\'' +
                ", newLiveGiftId='" + newLiveGiftId + '\'' +
                ", newLiveLid='" + newLiveLid + '\'' +
                ", id=" + id +
                ", message='" + message + '\'' +
                ", giftKey='" + giftKey + '\'' +
                ", type=" + type +
                ", duration=" + duration +
                ", cid=" + cid +
                '}';
    }

}
