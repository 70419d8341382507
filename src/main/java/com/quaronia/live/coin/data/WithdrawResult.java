/*
 * Holds the outcome of a withdrawal request as parsed from JSON. It crosses Android component
 * boundaries by writing its whole JSON form as one Parcel string. writeToParcel produces that
 * string with LoganSquare, and CREATOR reads it back through parseFromParcel. The nested
 * WithdrawResultResponse is the envelope whose data field carries one of these objects.
 */
package com.quaronia.live.coin.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanTypeConverter;

/*
 *<p>
 *  提现的结果
 *  auto 业余是否自动提现的
 *  desc 描述
 *  但是每个都可能是空的
 *<p>
 * */
@JsonObject
public class WithdrawResult implements Parcelable {

    /**
     * Amounts are kept as the strings received; no arithmetic is done on them in this class.
     */
    @JsonField(name = "withdraw_num")
    public String withdrawNum;

    @JsonField(name = "withdraw_sum")
    public String withdrawSum;

    /**
     * Read and written through BooleanTypeConverter rather than as a plain JSON boolean.
     */
    @JsonField(name = "auto", typeConverter = BooleanTypeConverter.class)
    public boolean autoWithdraw;

    @JsonField(name = "payed_num")
    public String payedNum;

    @JsonField(name = "withdraw_excess_num")
    public String withdrawExcessNum;

    @JsonField(name = "poundage_num")
    public String poundageNum;

    @JsonField(name = "msg")
    public String msg;

    @JsonField(name = "desc")
    public String desc;

    /**
     * Reads exactly one string from the parcel, the one writeToParcel wrote. Any parse failure is
     * logged and produces null, so createFromParcel can return null instead of throwing.
     */
    public static WithdrawResult parseFromParcel(Parcel parcel) {
        try {
            return LoganSquare.parse(parcel.readString(), WithdrawResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String str = null;
        try {
            // writeToParcel and parseFromParcel must stay paired: one JSON string out, one read
            // back. If serialization throws, a null string is written.
            str = LoganSquare.serialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dest.writeString(str);
    }

    public static final Parcelable.Creator<WithdrawResult> CREATOR =
            new Parcelable.Creator<WithdrawResult>() {

                @Override
                public WithdrawResult createFromParcel(Parcel source) {
                    // Unparcelling delegates entirely to the JSON round trip.
                    return parseFromParcel(source);
                }

                @Override
                public WithdrawResult[] newArray(int size) {
                    return new WithdrawResult[size];
                }
            };

    @JsonObject
    public static class WithdrawResultResponse {
        @JsonField(name = "code")
        public int code;
        @JsonField(name = "data")
        public WithdrawResult data;
        @JsonField(name = "msg")
        public String msg;

        @JsonField(name = "title")
        public String title;
    }
}
