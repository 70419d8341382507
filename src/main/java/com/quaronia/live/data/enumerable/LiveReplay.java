/*
 * Holds a live replay's like and comment state. JSON is handled through the nested Pojo: valueOf
 * builds a LiveReplay from a parsed Pojo, and toPojo goes the other way. The boolean like flag is
 * carried as the text "true" or "false". The class is also Parcelable, and writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.live.live.data.Live;

import java.util.ArrayList;
import java.util.List;

public class LiveReplay implements Cloneable, Parcelable {
    /**
     * Only valueOf sets lid, and it takes the value from live.liveId.
     */
    public long lid;
    public int commentsNum;
    public int zanNum;
    public boolean zaned;

    public List<Comment> comments;
    public List<Zan> zans;
    public Live live;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "live_info")
        public Live.Pojo live;
        @JsonField(name = "comment_info")
        public List<Comment> comments = new ArrayList<>();
        @JsonField(name = "like_info")
        public List<Zan> zans = new ArrayList<>();
        @JsonField(name = "comment_num")
        public int commentsNum;
        @JsonField(name = "like_num")
        public int likeNum;
        @JsonField(name = "is_like")
        public String strZaned;
    }

    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        // The flag goes out as the text "true" or "false", the same form valueOf reads.
        pojo.strZaned = zaned ? "true" : "false";
        pojo.commentsNum = commentsNum;
        pojo.likeNum = zanNum;
        pojo.live = live == null ? null : live.toPojo();
        // The lists are assigned, not copied, so the Pojo and this replay share them.
        pojo.comments = comments;
        pojo.zans = zans;
        return pojo;
    }

    /**
     * Builds a replay from parsed JSON. Any exception is printed and the partly filled replay is
     * returned, so a null pojo gives an all-default replay.
     */
    public static LiveReplay valueOf(Pojo pojo) {
        LiveReplay replay = new LiveReplay();
        try {
            // The comparison ignores case: "TRUE" gives true, while null, "" or "1" give false.
            replay.zaned = !TextUtils.isEmpty(pojo.strZaned) && pojo.strZaned.equalsIgnoreCase("true");
            replay.commentsNum = pojo.commentsNum;
            replay.zanNum = pojo.likeNum;
            replay.live = Live.fromPojo(pojo.live);
            replay.zans = pojo.zans;
            replay.comments = pojo.comments;
            // With no live info, lid falls back to 0.
            replay.lid = replay.live == null ? 0 : replay.live.liveId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return replay;
    }

    public LiveReplay() {
    }

    /**
     * Maps between Boolean and the text "true" or "false". Only the exact lowercase "true" reads
     * as true, so "True" gives false here, while valueOf would give true.
     */
    public static class TrueFalseConverter extends StringBasedTypeConverter<Boolean> {
        @Override
        public Boolean getFromString(String string) {
            return TextUtils.equals("true", string);
        }

        @Override
        public String convertToString(Boolean object) {
            return object ? "true" : "false";
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.lid);
        dest.writeByte(this.zaned ? (byte) 1 : (byte) 0);
        dest.writeInt(this.commentsNum);
        dest.writeInt(this.zanNum);

        // A null list is replaced by an empty one on this object before writing, so writeToParcel
        // changes its own fields. The parcel then always holds a list for the reader.
        if (zans == null) {
            zans = new ArrayList<>();
        }
        // The order zans, comments, live must match the reads in the Parcel constructor.
        dest.writeTypedList(zans);

        if (comments == null) {
            comments = new ArrayList<>();
        }
        dest.writeTypedList(comments);
        dest.writeParcelable(this.live, 0);
    }

    public LiveReplay(Parcel in) {
        this.lid = in.readLong();
        this.zaned = in.readByte() != 0;
        this.commentsNum = in.readInt();
        this.zanNum = in.readInt();
        // readTypedList fills an existing list, so both lists are created first. The fields are
        // still null at this point, so both checks pass.
        if (zans == null) {
            zans = new ArrayList<>();
        }
        if (comments == null) {
            comments = new ArrayList<>();
        }
        in.readTypedList(zans, Zan.CREATOR);
        in.readTypedList(comments, Comment.CREATOR);
        this.live = in.readParcelable(Live.class.getClassLoader());
    }

    public static final Creator<LiveReplay> CREATOR = new Creator<LiveReplay>() {
        @Override
        public LiveReplay createFromParcel(Parcel source) {
            return new LiveReplay(source);
        }

        @Override
        public LiveReplay[] newArray(int size) {
            return new LiveReplay[size];
        }
    };
}
