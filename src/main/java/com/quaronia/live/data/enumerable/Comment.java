/*
 * Holds one comment: author, text, counts, reply list and paging keys, plus fields used only on
 * the app side. JSON user_info is parsed into userPojo, onJsonParseComplete moves it into user,
 * and onPreJsonSerialize rebuilds userPojo before writing. The Parcel form carries a different set
 * of fields than JSON. It includes moduleId, loading, loadEnd and oriReplyCommentList, and leaves
 * out JSON fields such as likeNum and replyList.
 */
package com.quaronia.live.data.enumerable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.bluelinelabs.logansquare.annotation.OnPreJsonSerialize;

import java.util.List;

import unnamed.BooleanTypeConverter;
import unnamed.TimestampConverter;

@JsonObject
public class Comment implements Parcelable {
    private static final String TAG = "Comment";

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
    @JsonField(
            name = {"add_time"},
            typeConverter = TimestampConverter.class
    )
    public long time;
    @JsonField(
            name = {"main_comment_id"}
    )
    public long mainCommentId;
    @JsonField(
            name = {"user_info"}
    )
    public User.Pojo userPojo;
    @JsonField(
            name = {"id"}
    )
    public long id;
    /**
     * Has no JSON key and is not parceled. Both constructors set it to 0.
     */
    public long unRealCid;
    @JsonField(
            name = {"reply_num"}
    )
    public int replyNum;
    @JsonField(
            name = {"like_num"}
    )
    public int likeNum;
    @JsonField(
            name = {"is_like"}
    )
    public int isLike;
    @JsonField(
            name = {"click_url"}
    )
    public String clickUrl;
    @JsonField(
            name = {"content"}
    )
    public String content;
    @JsonField(
            name = {"suid"}
    )
    public long suid;
    @JsonField(
            name = {"suname"}
    )
    public String suname;
    public String originalAuthorReplyName;
    @JsonField(
            name = {"reply_list"}
    )
    public List<ReplyComment> replyList;
    /**
     * This is the list that is parceled, while replyList is the one filled from JSON. Nothing here
     * copies one into the other.
     */
    public List<ReplyComment> oriReplyCommentList;
    @JsonField(
            name = {"sid"}
    )
    public long sid;
    public User user;
    public String nextKey;
    public String moduleId;
    public String preModuleId;
    public boolean loading;
    public boolean loadEnd;
    @JsonField(
            name = {"recommended_reason"},
            typeConverter = BooleanTypeConverter.class
    )
    public boolean isRecommendReason;
    /**
     * Holds the JSON key nextkey and is separate from nextKey, which is only carried through the
     * Parcel.
     */
    @JsonField(name = "nextkey")
    public String replyNextKey;

    @SuppressLint("DefaultLocale")
    public String getLikeNumStr() {
        // Counts up to 1000 print as is, so 1000 gives "1000". Larger counts are divided by 1000
        // and shown with one decimal and a k: 1500 gives "1.5k" and 12345 gives "12.3k". The
        // decimal separator follows the default locale.
        return this.likeNum <= 1000 ? String.valueOf(this.likeNum) : String.format("%.1fk", (float)this.likeNum / 1000.0F);
    }

    @OnJsonParseComplete
    public void onJsonParseComplete() {
        // After this, user is the only copy of the author. userPojo is rebuilt from it only when
        // serializing.
        this.user = User.valueOf(this.userPojo);
        this.userPojo = null;
    }

    public void setOriginalAuthorReplyName(Context context) {
        // The empty string is replaced at once. The result is suname followed by a string resource
        // in parentheses, and a null suname appears as the text null by Java string concatenation.
        this.originalAuthorReplyName = "";
        this.originalAuthorReplyName = this.suname;
        this.originalAuthorReplyName = this.originalAuthorReplyName + " (" + context.getString(2131821857) + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, since the Parcel stores
        // values by position and not by name.
        dest.writeLong(this.id);
        dest.writeParcelable(this.user, 0);
        dest.writeString(this.content);
        dest.writeLong(this.suid);
        dest.writeString(this.suname);
        dest.writeLong(this.time);
        dest.writeLong(this.sid);
        dest.writeString(this.preModuleId);
        dest.writeString(this.moduleId);
        dest.writeString(this.originalAuthorReplyName);
        dest.writeString(this.nextKey);
        dest.writeByte((byte)(this.loading ? 1 : 0));
        dest.writeByte((byte)(this.loadEnd ? 1 : 0));
        dest.writeTypedList(this.oriReplyCommentList);
    }

    public Comment() {
        // Both constructors start from these defaults. The Parcel constructor then overwrites
        // originalAuthorReplyName with the parceled value.
        this.unRealCid = 0L;
        this.originalAuthorReplyName = "";
    }

    private Comment(Parcel in) {
        this.unRealCid = 0L;
        this.originalAuthorReplyName = "";
        this.id = in.readLong();
        this.user = (User)in.readParcelable(User.class.getClassLoader());
        this.content = in.readString();
        this.suid = in.readLong();
        this.suname = in.readString();
        this.time = in.readLong();
        this.sid = in.readLong();
        this.preModuleId = in.readString();
        this.moduleId = in.readString();
        this.originalAuthorReplyName = in.readString();
        this.nextKey = in.readString();
        this.loading = in.readByte() != 0;
        this.loadEnd = in.readByte() != 0;
        // Builds the list with ReplyComment.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        this.oriReplyCommentList = in.createTypedArrayList(ReplyComment.CREATOR);
    }

    public String getOriginalAuthorReplyName() {
        return this.originalAuthorReplyName;
    }

    public String getReplyUserName() {
        return this.suname;
    }

    public boolean isMine() {
        boolean mine = false;
        // A comment whose id is 0 never counts as mine, even when its user is the current user.
        if (this.id != 0L && this.user != null && this.user.isMe()) {
            mine = true;
        }

        return mine;
    }

    @OnPreJsonSerialize
    public void onPreJsonSerialize() {
        // Rebuilds userPojo from user before serializing; a null user leaves the field out.
        this.userPojo = this.user != null ? this.user.toPojo() : null;
    }
}
