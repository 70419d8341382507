/*
 * Live quiz session info that is read from and written to JSON through
 * HQLiveInfo$$JsonObjectMapper, and passed between Android components as a Parcelable. JSON
 * carries the user as a User.Pojo, but the parcel carries it as a User, held in the non-JSON field
 * cachedUser. writeToParcel builds cachedUser from userInfo when it is missing. The Parcel
 * constructor reads cachedUser back and rebuilds userInfo from it. The parcel constructor and
 * writeToParcel must keep the same field order and types.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

import unnamed.BooleanConverter;

@JsonObject
public class HQLiveInfo implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays of them.
     */
    public static final Creator<HQLiveInfo> CREATOR = new Creator() {
        @Override
        public final Object[] newArray(int size) {
            return new HQLiveInfo[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new HQLiveInfo(parcel);
        }
    };
    @JsonField(name = "award")
    public String award;
    @JsonField(name = "count_down")
    public int countDown;
    /**
     * Not mapped to JSON. Once set, it is reused by later writeToParcel calls instead of being
     * rebuilt from userInfo.
     */
    private User cachedUser;
    @JsonField(name = "invited", typeConverter = BooleanConverter.class)
    public boolean invited;
    @JsonField(name = "qa_id")
    public long qaId;
    @JsonField(name = "question_seq_id")
    public int questionSeqId;
    @JsonField(name = "rank_list_url")
    public String rankListUrl;
    @JsonField(name = "remain_income")
    public String remainIncome;
    @JsonField(name = "resurrection_card")
    public int resurrectionCard;
    @JsonField(name = "rule_url")
    public String ruleUrl;
    @JsonField(name = "start_date")
    public String startDate;
    @JsonField(name = "start_time")
    public String startTime;
    @JsonField(name = "user_info")
    public User.Pojo userInfo;

    /**
     * Reads happen in exactly the order writeToParcel writes: award, startDate, startTime,
     * resurrectionCard, rankListUrl, ruleUrl, countDown, invited, remainIncome, qaId,
     * questionSeqId, then the user. Moving or dropping one read shifts every read after it.
     */
    protected HQLiveInfo(Parcel in) {
        award = in.readString();
        startDate = in.readString();
        startTime = in.readString();
        resurrectionCard = in.readInt();
        rankListUrl = in.readString();
        ruleUrl = in.readString();
        countDown = in.readInt();
        // The boolean travels as one byte, and any nonzero byte reads as true.
        invited = in.readByte() != (byte) 0;
        remainIncome = in.readString();
        qaId = in.readLong();
        questionSeqId = in.readInt();
        // The user's class loader is passed so the User Parcelable can be found when unparceling.
        cachedUser = (User) in.readParcelable(User.class.getClassLoader());
        // A null user in the parcel leaves userInfo null. Otherwise, the Pojo form is rebuilt from
        // the parcelled User.
        userInfo = cachedUser == null ? null : cachedUser.toPojo();
    }

    public HQLiveInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(award);
        dest.writeString(startDate);
        dest.writeString(startTime);
        dest.writeInt(resurrectionCard);
        dest.writeString(rankListUrl);
        dest.writeString(ruleUrl);
        dest.writeInt(countDown);
        // Written as 1 or 0 to match the nonzero test in the constructor.
        dest.writeByte((byte) (invited ? 1 : 0));
        dest.writeString(remainIncome);
        dest.writeLong(qaId);
        dest.writeInt(questionSeqId);
        // cachedUser is built from userInfo only when it is not already set.
        if (cachedUser == null) {
            if (cachedUser == null) {
                cachedUser = User.valueOf(userInfo);
            }
        }
        // Written last, to match the final readParcelable in the constructor.
        dest.writeParcelable(cachedUser, flags);
    }
}
