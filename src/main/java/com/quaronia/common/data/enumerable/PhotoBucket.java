/*
 * A Parcelable description of a photo bucket: id, name, item count, MIME type and thumbnail Uri.
 * CREATOR rebuilds it field by field in the order writeToParcel writes them, and
 * createCameraBucket builds a fixed "Camera" entry.
 */
package com.quaronia.common.data.enumerable;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PhotoBucket implements Parcelable
{

	public String id;
	public String name;
	public int count;
	public String mimeType;
	public Uri thumbnailUri;

	public static final Creator<PhotoBucket> CREATOR = new Creator<PhotoBucket>() {
		@Override
		public PhotoBucket createFromParcel(Parcel parcel) {
			// Fields are read in exactly writeToParcel's order: id, name, count, mimeType, then
			// thumbnailUri. Changing one method means changing the other.
			PhotoBucket photoBucket = new PhotoBucket();
			photoBucket.id = parcel.readString();
			photoBucket.name = parcel.readString();
			photoBucket.count = parcel.readInt();
			photoBucket.mimeType = parcel.readString();
			// Uri is itself Parcelable, so its class loader is passed in to unmarshal it.
			photoBucket.thumbnailUri = parcel.readParcelable(Uri.class.getClassLoader());

			return photoBucket;
		}

		@Override
		public PhotoBucket[] newArray(int size) {
			return new PhotoBucket[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeInt(count);
		dest.writeString(mimeType);
		// writeParcelable accepts a null Uri, which readParcelable then returns as null.
		dest.writeParcelable(thumbnailUri, flags);
	}

	@Override
	public String toString() {
		return "PhotoBucket{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", count=" + count +
				", mimeType='" + mimeType + '\'' +
				", thumbnailUri=" + thumbnailUri +
				'}';
	}

	/**
	 * The camera bucket has an empty id, the name "Camera" and a count of 0, and mimeType and
	 * thumbnailUri stay null.
	 */
	public static PhotoBucket createCameraBucket() {
		PhotoBucket b = new PhotoBucket();
		b.id = "";
		b.name = "Camera";
		b.count = 0;
		return b;
	}


}
