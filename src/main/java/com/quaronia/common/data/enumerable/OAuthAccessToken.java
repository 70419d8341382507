/*
 * A Parcelable access token holding the token string and an expiry time. It is written and read in
 * the same order, token first and then expireTime.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

public class OAuthAccessToken implements Parcelable {
	public static final Parcelable.Creator<OAuthAccessToken> CREATOR = new Parcelable.Creator<OAuthAccessToken>() {
		@Override
		public OAuthAccessToken createFromParcel(Parcel p) {
			return new OAuthAccessToken(p);
		}

		@Override
		public OAuthAccessToken[] newArray(int size) {
			return new OAuthAccessToken[size];
		}
	};

	/**
	 * Starts as an empty string rather than null for instances made with the no-argument
	 * constructor.
	 */
	public String token = "";
	private String tokenSecret = "";
	private long expireTime = 0L;

	/**
	 * Reads must mirror writeToParcel exactly. Swapping the order would read expiry bytes as the
	 * token string.
	 */
	private OAuthAccessToken(Parcel p) {
		token = p.readString();
		expireTime = p.readLong();
	}

	public OAuthAccessToken() {

	}

	public OAuthAccessToken(String token, long expireTime) {
		this.token = token;
		this.expireTime = expireTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(token);
		out.writeLong(expireTime);
	}
}
