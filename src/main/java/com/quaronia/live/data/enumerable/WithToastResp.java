/*
 * Response model carrying an optional localized toast and a success flag. LoganSquare maps it to
 * JSON through its annotations, and it can be passed in a Parcel. writeToParcel writes only toast
 * and then isSuccess, and the Parcel constructor reads them back in that same order, so the two
 * must stay in step.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class WithToastResp extends BaseRespData implements Parcelable {

	@JsonField(name = "toast")
	public StringWithLan toast;
    @JsonField(name = "is_success")
	public boolean isSuccess = false;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(toast, flags);
		// The boolean is stored as a byte, 1 or 0, and read back as any nonzero value meaning
		// true.
		dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
	}

	public WithToastResp() {
	}

	public WithToastResp(Parcel in) {
		// StringWithLan's class loader is passed so the nested parcelable can be recreated.
		this.toast = in.readParcelable(StringWithLan.class.getClassLoader());
		this.isSuccess = in.readByte() != 0;
	}

	public static final Parcelable.Creator<WithToastResp> CREATOR =
			new Parcelable.Creator<WithToastResp>() {
		@Override
		public WithToastResp createFromParcel(Parcel source) {
			return new WithToastResp(source);
		}

		@Override
		public WithToastResp[] newArray(int size) {
			return new WithToastResp[size];
		}
	};
}
