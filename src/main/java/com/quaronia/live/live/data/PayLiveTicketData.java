/*
 * Holds the order_no and pay_str strings of a response that also carries the BaseRespData fields.
 * The JSON mapper reaches them through the getters and setters, and the Parcelable methods copy
 * the two strings in a fixed order.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class PayLiveTicketData extends BaseRespData implements Parcelable {

    @JsonField(name = "order_no")
    public String orderNo;

    @JsonField(name = "pay_str")
    public String payStr;

    /**
     * Used by the JSON mapper, which then fills the values through the setters.
     */
    public PayLiveTicketData() {}

    public static final Creator<PayLiveTicketData> CREATOR = new Creator<PayLiveTicketData>() {
        @Override
        public PayLiveTicketData createFromParcel(Parcel source) {
            return new PayLiveTicketData(source);
        }

        @Override
        public PayLiveTicketData[] newArray(int size) {
            return new PayLiveTicketData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as orderNo then payStr. The Parcel constructor reads them in the same order, so
        // changing the order on one side alone would swap the two values.
        dest.writeString(this.orderNo);
        dest.writeString(this.payStr);
    }

    public PayLiveTicketData(Parcel in) {
        this.orderNo = in.readString();
        this.payStr = in.readString();
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayStr() {
        return payStr;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }

    @Override
    public String toString() {
        // Null values print as the text null, e.g. orderNo='null'.
        return "PayLiveTicketData{" + "orderNo='" + orderNo + '\'' + ", payStr='" + payStr + '\'' + '}';
    }
}
