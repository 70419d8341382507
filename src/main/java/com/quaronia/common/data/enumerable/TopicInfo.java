/*
 * A topic identified by one int id, which can be carried as LoganSquare JSON, as a Parcelable, as
 * a Serializable, or through toJson as an org.json object. The Parcel form holds only the id.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.json.JSONObject;

@JsonObject
public class TopicInfo implements Parcelable, Serializable {
	@JsonField(name = "id")
	public int id;

	public TopicInfo() {
	}

	public TopicInfo(int id) {
		this.id = id;
	}

	/**
	 * Reads the single int that writeToParcel writes.
	 */
	protected TopicInfo(Parcel in) {
		id = in.readInt();
	}

	public static final Creator<TopicInfo> CREATOR = new Creator<TopicInfo>() {
		@Override
		public TopicInfo createFromParcel(Parcel in) {
			return new TopicInfo(in);
		}

		@Override
		public TopicInfo[] newArray(int size) {
			return new TopicInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
	}

	/**
	 * The id goes into the object as a string: id 42 gives {"id":"42"}, whereas the LoganSquare
	 * mapper writes the number 42.
	 */
	public final JSONObject toJson() {
		JSONObject object = new JSONObject();
		try {
			object.put("id", String.valueOf(this.id));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	@Override
	public String toString() {
		return "TopicInfo{" +
				"id=" + id +
				'}';
	}
}
