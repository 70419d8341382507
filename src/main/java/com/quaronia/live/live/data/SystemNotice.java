/*
 * Represents one system notice row in a live room's chat, either parsed from JSON by its mapper or
 * converted from a SystemNoticeV2 by the second constructor. The conversion copies required
 * fields, copies optional ones only when present, and substitutes defaults for kind, badge and
 * priority. It also reads vip_medal, level, hidden_gift and mysterious_man out of a JSON string
 * held in extra. toString hides the content of non-message notices, and isHighPriority treats
 * priority 2 as high.
 */
package com.quaronia.live.live.data;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.json.JSONObject;

import unnamed.SystemNoticeV2;

@JsonObject
public class SystemNotice {
    @JsonField(name = {"badge"})
    public String badge;
    @JsonField(name = {"cid"})
    public long cid;
    @JsonField(name = {"content"})
    public String content;
    @JsonField(name = {"friend_anchor"})
    public boolean friendAnchor = false;
    @JsonField(name = {"hidden_gift"})
    public boolean hiddenGift;
    @JsonField(name = {"is_verified"})
    public boolean isVerified = false;
    @JsonField(name = {"kind"})
    public String kind = "normal";
    @JsonField(name = {"level"})
    public int level;
    /**
     * Has no JsonField, so the mapper never touches it; nothing in this class sets it either, so
     * it stays 0 unless assigned from outside.
     */
    public long lid;
    @JsonField(name = {"mysterious_man"})
    public boolean mysteriousMan;
    @JsonField(name = {"priority"})
    public int priority;
    @JsonField(name = {"style"})
    public String style;
    @JsonField(name = {"time"})
    public long time;
    @JsonField(name = {"type"})
    public String type;
    @JsonField(name = {"uid"})
    public long uid;
    @JsonField(name = {"user_avatar"})
    public String userAvatar;
    @JsonField(name = {"user_name"})
    public String userName;
    @JsonField(name = {"vip_medal"})
    public String vipMedal;
    /**
     * Has no JsonField. When true, the chat list keeps only one such row and replaces it in
     * place with the next item.
     */
    public boolean merged;

    /**
     * badge and vipMedal start as empty strings rather than null, so the mapper's null checks
     * still write them.
     */
    public SystemNotice() {
        this.badge = "";
        this.vipMedal = "";
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SystemNotice{lid=");
        sb.append(this.lid);
        sb.append(", cid=");
        sb.append(this.cid);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", type='");
        sb.append(this.type);
        sb.append('\'');
        sb.append(", content='");
        // Only notices whose type is exactly "message" show their real content; every other type,
        // including a null type, prints "fake content".
        sb.append("message".equals(this.type) ? this.content : "fake content");
        sb.append('\'');
        sb.append(", style='");
        sb.append(this.style);
        sb.append('\'');
        sb.append(", uid=");
        sb.append(this.uid);
        sb.append(", userName='");
        sb.append(this.userName);
        sb.append('\'');
        sb.append(", isVerified=");
        sb.append(this.isVerified);
        sb.append(", friendWithAnchor=");
        sb.append(this.friendAnchor);
        sb.append(", kind='");
        sb.append(this.kind);
        sb.append('\'');
        sb.append(", priority='");
        sb.append(this.priority);
        sb.append('\'');
        sb.append(", badge='");
        sb.append(this.badge);
        sb.append('\'');
        sb.append(", vipMedal='");
        sb.append(this.vipMedal);
        sb.append('\'');
        sb.append(", level='");
        sb.append(this.level);
        sb.append('\'');
        sb.append(", hiddenGift='");
        sb.append(this.hiddenGift);
        sb.append('\'');
        sb.append(", isMysterious='");
        sb.append(this.mysteriousMan);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    public SystemNotice(SystemNoticeV2 systemNoticeV2) {
        // Gives badge and vipMedal the same empty-string defaults as the no-argument constructor,
        // which this constructor does not call.
        this.kind = "normal";
        this.badge = "";
        this.vipMedal = "";
        this.cid = systemNoticeV2.cid;
        this.time = systemNoticeV2.time.intValue();
        this.type = systemNoticeV2.type;
        this.content = systemNoticeV2.content;
        // Optional values are copied only when non-null, so a missing style, uid, name, avatar,
        // verified or friend flag leaves the field at its Java default of null, 0 or false.
        String noticeStyle = systemNoticeV2.style;
        if (noticeStyle != null) {
            this.style = noticeStyle;
        }
        Long noticeUid = systemNoticeV2.uid;
        if (noticeUid != null) {
            this.uid = noticeUid.longValue();
        }
        String noticeUserName = systemNoticeV2.userName;
        if (noticeUserName != null) {
            this.userName = noticeUserName;
        }
        String noticeUserAvatar = systemNoticeV2.userAvatar;
        if (noticeUserAvatar != null) {
            this.userAvatar = noticeUserAvatar;
        }
        Boolean verified = systemNoticeV2.isVerified;
        if (verified != null) {
            this.isVerified = verified.booleanValue();
        }
        Boolean friendWithAnchor = systemNoticeV2.friendWithAnchorperson;
        if (friendWithAnchor != null) {
            this.friendAnchor = friendWithAnchor.booleanValue();
        }
        String noticeKind = systemNoticeV2.kind;
        if (noticeKind == null) {
            noticeKind = "normal";
        }
        this.kind = noticeKind;
        String noticeBadge = systemNoticeV2.badge;
        if (noticeBadge == null) {
            noticeBadge = "";
        }
        this.badge = noticeBadge;
        Integer noticePriority = systemNoticeV2.priority;
        // A missing priority becomes 1, which isHighPriority reports as not high.
        this.priority = noticePriority != null ? noticePriority.intValue() : 1;
        try {
            // extra is parsed only when non-empty; null or "" leaves vipMedal "", level 0 and both
            // flags false.
            if (!TextUtils.isEmpty(systemNoticeV2.extra)) {
                JSONObject extraJson = new JSONObject(systemNoticeV2.extra);
                // optString gives "" for a missing key, and optInt and optBoolean give 0 and
                // false, so extra {"level":3} yields level 3, vipMedal "" and hiddenGift false.
                this.vipMedal = extraJson.optString("vip_medal");
                this.level = extraJson.optInt("level", 0);
                this.hiddenGift = extraJson.optBoolean("hidden_gift");
                this.mysteriousMan = extraJson.optBoolean("mysterious_man");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isMerged() {
        return this.merged;
    }

    public boolean isHighPriority() {
        // Only exactly 2 is high; the default of 1 and every other value are not.
        return this.priority == 2;
    }
}
