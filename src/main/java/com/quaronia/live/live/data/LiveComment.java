/*
 * Holds one live-room chat line and turns it into styled text for display. It is filled either by
 * the JSON mapper from wire names or by fromResponse and fromSystemNotice from other message
 * models. generateSpan builds "name: content", or a two-name form through formatNames when there
 * is a reply target. It colors and bolds the name part by kind, then decorates the content part.
 * formatNames measures names against MAX_NAME_WIDTH with one lazily built static TextPaint.
 * Equality and hashing use commentId alone, so copies of the same comment count as one in sets and
 * in contains checks.
 */
package com.quaronia.live.live.data;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

import org.json.JSONObject;

import unnamed.LiveCommentResponse;
import unnamed.ShadowSpan;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.RadiusBackgroundSpan;

@JsonObject
public class LiveComment {
    /**
     * These pixel sizes are computed once, when the class initializes, from dp and sp values
     * through DensityUtils.
     */
    public static final int ICON_PADDING = DensityUtils.dp2px(4.0f);
    public static final int MAX_NAME_WIDTH = DensityUtils.dp2px(60.0f);
    public static final int PADDING = DensityUtils.dp2px(4.0f);
    public static final int RADIUS = DensityUtils.dp2px(3.0f);
    public static final int STROKE_WIDTH = DensityUtils.dp2px(1.0f);
    public static final int NAME_TEXT_SIZE = DensityUtils.sp2px(11.0f);
    public static final int CONTENT_TEXT_SIZE = DensityUtils.sp2px(14.0f);
    public static final int COLOR_WHITE = Color.parseColor("#FFFFFF");
    public static final int COLOR_TOP_GOLD_ALPHA = Color.parseColor("#FFFAE100");
    public static final int COLOR_PURPLE_ALPHA = Color.parseColor("#FFBFABF2");
    public static final int COLOR_TEXT_DARK = Color.parseColor("#333333");
    public static final int COLOR_TOP_GOLD = Color.parseColor("#FAE100");
    public static final int COLOR_WEEK_PURPLE = Color.parseColor("#BFABF2");
    public static final int COLOR_SHADOW = Color.parseColor("#4D333333");
    /**
     * Shared measuring paint, created on the first formatNames call with NAME_TEXT_SIZE and a bold
     * typeface, then reused by every later call.
     */
    public static TextPaint namePaint;
    @JsonField(name = {"cid"})
    public long commentId;
    @JsonField(name = {"content"})
    public String content;
    public CharSequence displayText;
    @JsonField(name = {"user_verified"})
    public boolean isUserVerified = false;
    @JsonField(name = {"is_bullet"})
    public boolean isBullet;
    @JsonField(name = {"level"})
    public int level;
    @JsonField(name = {"medalIcon"})
    public String medalIcon;
    @JsonField(name = {"reply_uid"})
    public long replyUid = 0;
    @JsonField(name = {"reply_user_name"})
    public String replyUserName;
    @JsonField(name = {"friend_anchor"})
    public boolean isFriendAnchor = false;
    /**
     * A JSON null under these keys replaces the initializer default with null, while fromResponse
     * and fromSystemNotice substitute the same defaults for null.
     */
    @JsonField(name = {"style"})
    public String style = "";
    @JsonField(name = {"kind"})
    public String kind = "normal";
    @JsonField(name = {"badge"})
    public String badge = "";
    @JsonField(name = {"time"})
    public long time;
    @JsonField(name = {"uid"})
    public String uid;
    @JsonField(name = {"vip_medal"})
    public String vipMedal = "";
    /**
     * Defaults to COMMENT; only fromSystemNotice sets MESSAGE, and the JSON mapper neither reads
     * nor writes it.
     */
    public Type type = Type.COMMENT;
    @JsonField(name = {"user_avatar"})
    public String userAvatar;
    public Uri avatarUri;
    @JsonField(name = {"user_name"})
    public String userName;
    /**
     * Not a JSON field: the role label of the sender, set on the host's own local comments.
     */
    public String identity;
    public User user;

    /**
     * pattern is used only when there is a reply name, and it must take the user name and the
     * reply name as its two format arguments.
     */
    public static CharSequence generateSpan(String pattern, LiveComment liveComment) {
        Logger.log("LiveComment", "generateSpan -> pattern" + pattern);
        SpannableString spannableString = new SpannableString("");
        try {
            int length;
            int color;
            String names;
            // Without a reply target the name part is just userName, and length counts it plus the
            // colon: in "Ann: hi", length is 4, covering "Ann:".
            if (TextUtils.isEmpty(liveComment.replyUserName)) {
                spannableString = new SpannableString(liveComment.userName + ": " + liveComment.content);
                length = liveComment.userName.length() + 1;
            } else {
                // With a reply target, length covers the formatted name pair plus the colon.
                names = formatNames(pattern, liveComment.userName, liveComment.replyUserName);
                spannableString = new SpannableString(names + ": " + liveComment.content);
                length = names.length() + 1;
            }
            // contribution_top_1 to contribution_top_3 choose gold and week_contribution_top_1 to
            // week_contribution_top_3 choose purple; an empty kind or "normal" stays white.
            if (TextUtils.isEmpty(liveComment.kind) || liveComment.kind.equals("normal")) {
                // Unknown kinds fall back to white too.
                color = COLOR_WHITE;
            } else if (liveComment.kind.equals("contribution_top_1") || liveComment.kind.equals("contribution_top_2") || liveComment.kind.equals("contribution_top_3")) {
                color = COLOR_TOP_GOLD;
            } else if (liveComment.kind.equals("week_contribution_top_1") || liveComment.kind.equals("week_contribution_top_2") || liveComment.kind.equals("week_contribution_top_3")) {
                color = COLOR_WEEK_PURPLE;
            } else {
                color = COLOR_WHITE;
            }
            // The color and bold spans cover only the name part and the colon, not the space or
            // the content.
            spannableString.setSpan(new ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Because ": " is always appended, this holds whenever the text was built. For "Ann:
            // hi", the space at index 4 gets the rounded-background span and indices 4 to 7 get
            // the shadow.
            if (length < spannableString.length()) {
                spannableString.setSpan(new RadiusBackgroundSpan(ICON_PADDING), length, length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ShadowSpan(3.0f, 2.0f, 2.0f, COLOR_SHADOW), length, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    // Shortens the names so that both together fit in twice the maximum name width.
    public static String formatNames(String pattern, String userName, String replyName) {
        Logger.log("LiveComment", "handleName -> pattern : " + pattern + " userName : " + userName + " replyName : " + replyName);
        if (namePaint == null) {
            namePaint = new TextPaint();
            namePaint.setTextSize(NAME_TEXT_SIZE);
            namePaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        float userNameWidth = namePaint.measureText(userName);
        float replyNameWidth = namePaint.measureText(replyName);
        int maxWidth = MAX_NAME_WIDTH;
        // Nothing is cut while the sum fits: with maxWidth 120, widths 200 and 30 total 230, below
        // 240, so both names stay whole even though one exceeds 120.
        if (userNameWidth + replyNameWidth > maxWidth * 2) {
            // When both names are too wide, each is cut to maxWidth, so widths 150 and 150 become
            // 120 each.
            if (userNameWidth > maxWidth && replyNameWidth > maxWidth) {
                userName = (String) TextUtils.ellipsize(userName, namePaint, maxWidth, TextUtils.TruncateAt.END);
                replyName = (String) TextUtils.ellipsize(replyName, namePaint, maxWidth, TextUtils.TruncateAt.END);
            } else if (userNameWidth > maxWidth) {
                // When only the user name is too wide, it gets the room the reply name leaves:
                // widths 200 and 50 cut the user name to 240 - 50 = 190.
                userName = (String) TextUtils.ellipsize(userName, namePaint, maxWidth * 2 - replyNameWidth, TextUtils.TruncateAt.END);
            } else if (replyNameWidth > maxWidth) {
                replyName = (String) TextUtils.ellipsize(replyName, namePaint, maxWidth * 2 - userNameWidth, TextUtils.TruncateAt.END);
            }
        }
        // pattern receives the user name first and the reply name second.
        return String.format(pattern, userName, replyName);
    }

    /**
     * Nullable boxed fields overwrite the defaults only when present, and a null style, kind or
     * badge becomes the same default the field initializers use.
     */
    public static LiveComment fromResponse(LiveCommentResponse commentResponse) {
        LiveComment liveComment = new LiveComment();
        liveComment.commentId = commentResponse.cid;
        liveComment.userName = commentResponse.userName;
        liveComment.userAvatar = commentResponse.userAvatar;
        liveComment.uid = String.valueOf(commentResponse.uid);
        liveComment.time = commentResponse.time.intValue();
        liveComment.content = commentResponse.content;
        if (commentResponse.isUserVerified != null) {
            liveComment.isUserVerified = commentResponse.isUserVerified.booleanValue();
        }
        if (commentResponse.replyUid != null) {
            liveComment.replyUid = commentResponse.replyUid.longValue();
        }
        if (commentResponse.replyUserName != null) {
            liveComment.replyUserName = commentResponse.replyUserName;
        }
        if (commentResponse.isFriendAnchor != null) {
            liveComment.isFriendAnchor = commentResponse.isFriendAnchor.booleanValue();
        }
        liveComment.style = commentResponse.style == null ? "" : commentResponse.style;
        liveComment.kind = commentResponse.kind == null ? "normal" : commentResponse.kind;
        liveComment.badge = commentResponse.badge != null ? commentResponse.badge : "";
        try {
            // If the embedded JSON string fails to parse, the exception is caught and vipMedal,
            // isBullet, level and medalIcon keep their defaults. Otherwise optString yields "" for
            // a missing key, so vipMedal and medalIcon become empty rather than null. The icon is
            // read from medal_icon here.
            if (!TextUtils.isEmpty(commentResponse.extraJson)) {
                JSONObject jSONObject = new JSONObject(commentResponse.extraJson);
                liveComment.vipMedal = jSONObject.optString("vip_medal");
                liveComment.isBullet = jSONObject.optBoolean("is_bullet", false);
                liveComment.level = jSONObject.optInt("level", 0);
                liveComment.medalIcon = jSONObject.optString("medal_icon");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveComment;
    }

    /**
     * Builds a MESSAGE-type entry; badge, replyUid and replyUserName keep their defaults, so
     * generateSpan uses the single-name form for it.
     */
    public static LiveComment fromSystemNotice(SystemNotice systemNotice) {
        LiveComment liveComment = new LiveComment();
        liveComment.commentId = systemNotice.cid;
        liveComment.userName = systemNotice.userName;
        // A null name becomes empty so that generateSpan can take its length; the text then starts
        // with ": ".
        if (liveComment.userName == null) {
            liveComment.userName = "";
        }
        liveComment.userAvatar = systemNotice.userAvatar;
        liveComment.uid = String.valueOf(systemNotice.uid);
        liveComment.time = systemNotice.time;
        liveComment.content = systemNotice.content;
        liveComment.isUserVerified = systemNotice.isVerified;
        liveComment.type = Type.MESSAGE;
        liveComment.style = systemNotice.style == null ? "" : systemNotice.style;
        liveComment.kind = systemNotice.kind == null ? "normal" : systemNotice.kind;
        liveComment.vipMedal = systemNotice.vipMedal != null ? systemNotice.vipMedal : "";
        liveComment.level = systemNotice.level;
        return liveComment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Only commentId is compared; content, user and type play no part.
        if (this.commentId != ((LiveComment) obj).commentId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the way Long.hashCode does, which keeps it consistent
        // with equals: for the id (1L << 32) | 5 the hash is 1 ^ 5 = 4.
        long j = this.commentId;
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public String toString() {
        return "LiveComment{cid=" + this.commentId + ", uid='" + this.uid + "', time=" + this.time + ", content='" + this.content + "', userName='" + this.userName + "', isVerified=" + this.isUserVerified + ", replyUid=" + this.replyUid + ", replyName='" + this.replyUserName + "', friendWithAnchor=" + this.isFriendAnchor + ", avatarUri=" + this.avatarUri + ", type=" + this.type + ", user=" + this.user + ", badge=" + this.badge + ", vipMedal=" + this.vipMedal + ", isBulletComment=" + this.isBullet + ", medalIcon=" + this.medalIcon + '}';
    }

    public enum Type {
        COMMENT,
        MESSAGE
    }
}
