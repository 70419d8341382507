/*
 * StarLevelInfo holds one level's icon URL, icon count and size, with Pojo as its JSON-annotated
 * twin; valueOf and toPojo copy the four fields across. It is made Parcelable through its JSON
 * string, in the same way as StarLevel.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

public class StarLevelInfo implements Parcelable {
	public String iconUrl;
	public int iconCount;
	public int height;
	public int width;
	
	/**
	 * A null pojo throws on the first read; the error is printed and an object with a null URL and
	 * zeros is returned, which is how StarLevel turns null list entries into empty ones.
	 */
	public static StarLevelInfo valueOf(StarLevelInfo.Pojo pojo) {
		StarLevelInfo data = new StarLevelInfo();
		try {
			data.iconUrl = pojo.iconUrl;
			data.iconCount = pojo.iconCount;
			data.height = pojo.height;
			data.width = pojo.width;
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
		return data;
	}

	/**
	 * Returns null on any parse exception; a JSON value that is not an object gives a null pojo
	 * and so an empty object instead.
	 */
	public static StarLevelInfo valueOf(String json) {
		StarLevelInfo data;
		try {
			data = valueOf(LoganSquare.parse(json, StarLevelInfo.Pojo.class));
		} catch (Throwable tr) {
			tr.printStackTrace();
			data = null;
		}
		return data;
	}
	
	public StarLevelInfo.Pojo toPojo() {
		StarLevelInfo.Pojo pojo = new StarLevelInfo.Pojo();
		pojo.iconUrl = iconUrl;
		pojo.iconCount = iconCount;
		pojo.width = width;
		pojo.height = height;
		return pojo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	// The parcel carries the object as its JSON form.
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null string is written when serializing fails, keeping one string per parcel for
		// createFromParcel to read.
		String str = null;
		try {
			str = LoganSquare.serialize(toPojo());
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
		dest.writeString(str);
	}
	
	public static final Creator<StarLevelInfo> CREATOR = new Creator<StarLevelInfo>() {
		@Override
		public StarLevelInfo createFromParcel(Parcel source) {
			StarLevelInfo data = null;
			try {
				// Gives null when valueOf(String) cannot parse the string read from the parcel.
				data = StarLevelInfo.valueOf(source.readString());
			} catch (Throwable tr) {
				tr.printStackTrace();
			}
			return data;
		}

		@Override
		public StarLevelInfo[] newArray(int size) {
			return new StarLevelInfo[size];
		}
	};

	@JsonObject
	public static class Pojo {
		@JsonField(name = "icon_url")
		public String iconUrl;

		@JsonField(name = "icon_count")
		public int iconCount;

		@JsonField(name = "height")
		public int height;

		@JsonField(name = "width")
		public int width;
	}
}
