/*
 * Holds one reply under a main comment; it is filled from JSON through the annotated fields and
 * also passed between Android components as a Parcelable. The JSON user_info arrives as a
 * User.Pojo, and the parse hook turns it into user and clears userPojo. Before JSON is written,
 * the other hook rebuilds userPojo from user, so user is the field the rest of the code reads. It
 * also offers display helpers for the like count and the reply name, and parseToComment copies its
 * core fields into a Comment.
 */
package com.quaronia.live.data.enumerable;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.bluelinelabs.logansquare.annotation.OnPreJsonSerialize;
import com.quaronia.live.R;

import unnamed.BooleanTypeConverter;
import unnamed.TimestampConverter;

@JsonObject
public class ReplyComment implements Parcelable {
    private static final String TAG = "ReplyComment";

    public String preModuleId;
    public String moduleId;
    /**
     * Not a JSON field. parseToComment copies it into the Comment, but the parcel does not carry
     * it.
     */
    public long unRealCid = 0;

    @JsonField(name = "add_time", typeConverter = TimestampConverter.class)
    public long time;

    @JsonField(name = "click_url")
    public String clickUrl;

    @JsonField(name = "content")
    public String content;

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "sid")
    public long sid;

    @JsonField(name = "suid")
    public long suid;

    @JsonField(name = "is_like")
    public int isLike;

    @JsonField(name = "recommended_reason", typeConverter = BooleanTypeConverter.class)
    public boolean isRecommendReason; // 是否是推荐评论

    @JsonField(name = "like_num")
    public long likeNum;

    @JsonField(name = "main_comment_id")
    public long mainCommentId; // 回复评论所在的主评论id

    @JsonField(name = "suname")
    public String suname;

    /**
     * Starts empty and stays that way until setOriginalAuthorReplyName is called with a Context
     * for the string resource.
     */
    public String originalAuthorReplyName = "";
    public User user;

    @JsonField(name = "user_info")
    public User.Pojo userPojo;

    /**
     * True only when id is non-zero, user is set and user reports isMe. A freshly constructed
     * reply with id 0 is never counted as mine.
     */
    public boolean isMine() {
        return id != 0 && user != null && user.isMe();
    }

    public String getLikeNumStr() {
        // Up to 1000 likes the number is shown as is, so 1000 gives 1000. Above that it is divided
        // by 1000 and shown with one decimal, so 1500 gives 1.5k and 1001 gives 1.0k.
        if (likeNum <= 1000) {
            return String.valueOf(likeNum);
        } else {
            return String.format("%.1fk", likeNum / 1000f);
        }
    }

    @OnJsonParseComplete
    public void onJsonParseComplete() {
        // userPojo is dropped once converted, so after parsing only user holds the author.
        user = User.valueOf(userPojo);
        userPojo = null;
    }

    @OnPreJsonSerialize
    public void onPreJsonSerialize() {
        // Runs before serialization so that user_info reflects the current user; with no user, the
        // user_info key is omitted.
        userPojo = user != null ? user.toPojo() : null;
    }

    public Comment parseToComment() {
        // Copies only unRealCid, id, user, content, suid, suname, mainCommentId and time. Like
        // count, like state, click URL and the recommend flag are not copied.
        Comment comment = new Comment();
        try {
            comment.unRealCid = this.unRealCid;
            comment.id = this.id;
            comment.user = this.user;
            comment.content = this.content;
            comment.suid = this.suid;
            comment.suname = this.suname;
            comment.mainCommentId = this.mainCommentId;
            comment.time = this.time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return comment;
    }

    public String getOriginalAuthorReplyName() {
        return originalAuthorReplyName;
    }

    /**
     * Builds the reply name as suname followed by the original_replyer string in parentheses,
     * replacing any earlier value.
     */
    public void setOriginalAuthorReplyName(Context context) {
        String replyUserName = suname;
        this.originalAuthorReplyName = "";
        this.originalAuthorReplyName = replyUserName + " ("
                + context.getString(R.string.original_replyer) + ")";
    }

    public String getReplyUserName() {
        return suname;
    }

    /**
     * For parcel
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly. Only
        // these ten fields travel, so likeNum, isLike, mainCommentId, clickUrl, isRecommendReason
        // and unRealCid come back at their defaults.
        dest.writeLong(this.id);
        // A null user is written as null and read back as null by readParcelable.
        dest.writeParcelable(this.user, 0);
        dest.writeString(this.content);
        dest.writeLong(this.suid);
        dest.writeString(this.suname);
        dest.writeLong(this.time);
        dest.writeLong(this.sid);
        dest.writeString(this.preModuleId);
        dest.writeString(this.moduleId);
        dest.writeString(this.originalAuthorReplyName);
    }

    public ReplyComment() {
    }

    private ReplyComment(Parcel in) {
        this.id = in.readLong();
        // Passes User's class loader so that the nested Parcelable's creator can be found.
        this.user = in.readParcelable(User.class.getClassLoader());
        this.content = in.readString();
        this.suid = in.readLong();
        this.suname = in.readString();
        this.time = in.readLong();
        this.sid = in.readLong();
        this.preModuleId = in.readString();
        this.moduleId = in.readString();
        this.originalAuthorReplyName = in.readString();
    }

    public static final Parcelable.Creator<ReplyComment> CREATOR = new Parcelable.Creator<ReplyComment>() {
        public ReplyComment createFromParcel(Parcel source) {
            return new ReplyComment(source);
        }

        public ReplyComment[] newArray(int size) {
            return new ReplyComment[size];
        }
    };
}
