/*
 * Response data for a list of cancellation reasons plus a toast style. Its mapper fills it from
 * JSON, and it is passed between components as a Parcelable. writeToParcel writes only list and
 * alertContent, and the Parcel constructor reads them back in that same order.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class CancellationReasonInfo extends BaseRespData implements Parcelable {
    public static final Creator<CancellationReasonInfo> CREATOR = new Creator<CancellationReasonInfo>() {
        public CancellationReasonInfo createFromParcel(Parcel parcel) {
            return new CancellationReasonInfo(parcel);
        }

        public CancellationReasonInfo[] newArray(int size) {
            return new CancellationReasonInfo[size];
        }
    };
    @JsonField(name = {"reason_list"})
    public List<CancellationReason> list;
    @JsonField(name = {"toast"})
    public TextUiStyle alertContent;

    public CancellationReasonInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // writeTypedList writes a count and then each element through
        // CancellationReason.writeToParcel. createTypedArrayList below reads the same layout.
        parcel.writeTypedList(this.list);
        parcel.writeParcelable(this.alertContent, flags);
    }

    public CancellationReasonInfo(Parcel parcel) {
        this.list = parcel.createTypedArrayList(CancellationReason.CREATOR);
        // The TextUiStyle class loader is passed so the nested Parcelable class can be found when
        // it is read.
        this.alertContent = (TextUiStyle) parcel.readParcelable(TextUiStyle.class.getClassLoader());
    }
}
