/*
 * Carries a PK message in two forms. One is JSON through its mapper, which uses the getters and
 * setters. The other is an Android Parcel through writeToParcel, the Parcel constructor and
 * CREATOR. The parcel form carries the nine strings, the three numbers and liveLinkType, read back
 * in the order they were written. The two User.Pojo fields are not part of it, so an instance
 * rebuilt from a parcel has them null.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

@JsonObject
public class LivePkMsg implements Parcelable {

	@JsonField(name = "agree")
	public String agree;

	@JsonField(name = "channel_id")
	public String channelId;

	@JsonField(name = "channel_pk")
	public String channelPk;

	@JsonField(name = "invite_user_info")
	public User.Pojo inviteUserInfo;

	@JsonField(name = "is_random")
	public int isRandom;

	@JsonField(name = "other_lid")
	public String otherLid;

	@JsonField(name = "random_pk_expire")
	public int randomPkExpire;

	@JsonField(name = "reason")
	public String reason;

	@JsonField(name = "send_time")
	public long sendTime;

	@JsonField(name = "type")
	public String type;

	@JsonField(name = "uida_lid")
	public String uidaLid;

	@JsonField(name = "uidb_info")
	public User.Pojo uidbInfo;

	@JsonField(name = "uidb_lid")
	public String uidbLid;

	@JsonField(name = "use")
	public String use;

	/**
	 * Starts at 1 and has no JsonField, so JSON parsing leaves it at 1, while a parcel carries
	 * whatever value was set.
	 */
	@LiveLinkType
	public int liveLinkType = 1;

	/**
	 * No-argument constructor that the mapper uses to create an empty instance before filling it
	 * field by field.
	 */
	public LivePkMsg() {

	}

	public void setUidbLid(String uidbLid) {
		this.uidbLid = uidbLid;
	}

	public void setUse(String use) {
		this.use = use;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The order here is the wire order: the Parcel constructor must read the same types in the
		// same sequence, or every later value is taken from the wrong place.
		parcel.writeString(agree);
		parcel.writeString(use);
		parcel.writeString(channelId);
		parcel.writeString(channelPk);
		parcel.writeString(uidaLid);
		parcel.writeString(uidbLid);
		parcel.writeString(otherLid);
		parcel.writeString(reason);
		parcel.writeString(type);
		// The three numbers follow the nine strings and are read back with readInt and readLong in
		// this same order.
		parcel.writeInt(isRandom);
		parcel.writeLong(sendTime);
		parcel.writeInt(randomPkExpire);
		// liveLinkType goes last, so a field added later must be added at the same point in both
		// this method and the Parcel constructor.
		parcel.writeInt(liveLinkType);
	}

	/**
	 * Mirror of writeToParcel, reading value by value in the same order; inviteUserInfo and
	 * uidbInfo are not read and stay null.
	 */
	public LivePkMsg(Parcel parcel) {
		agree = parcel.readString();
		use = parcel.readString();
		channelId = parcel.readString();
		channelPk = parcel.readString();
		uidaLid = parcel.readString();
		uidbLid = parcel.readString();
		otherLid = parcel.readString();
		reason = parcel.readString();
		type = parcel.readString();
		isRandom = parcel.readInt();
		sendTime = parcel.readLong();
		randomPkExpire = parcel.readInt();
		liveLinkType= parcel.readInt();
	}

	/**
	 * Android calls CREATOR to rebuild single instances and arrays when this object is read back
	 * from a Parcel, for example out of an Intent or Bundle.
	 */
	public static final Parcelable.Creator<LivePkMsg> CREATOR = new Parcelable.Creator<LivePkMsg>() {
		@Override
		public LivePkMsg createFromParcel(Parcel parcel) {
			return new LivePkMsg(parcel);
		}

		@Override
		public LivePkMsg[] newArray(int size) {
			return new LivePkMsg[size];
		}
		
	};
	
	public String getAgree() {
		return agree;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getChannelPk() {
		return channelPk;
	}

	public User.Pojo getInviteUserInfo() {
		return inviteUserInfo;
	}

	/**
	 * 0 means the parcel holds no file descriptors or other special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public int getIsRandom() {
		return isRandom;
	}

	public String getOtherLid() {
		return otherLid;
	}

	public int getRandomPkExpire() {
		return randomPkExpire;
	}

	public String getReason() {
		return reason;
	}

	public long getSendTime() {
		return sendTime;
	}

	public String getType() {
		return type;
	}

	public String getUidaLid() {
		return uidaLid;
	}

	public User.Pojo getUidbInfo() {
		return uidbInfo;
	}

	public String getUidbLid() {
		return uidbLid;
	}

	public String getUse() {
		return use;
	}

	public void setAgree(String agree){
		this.agree = agree;
	}

	public void setChannelId(String channelId){
		this.channelId = channelId;
	}

	public void setChannelPk(String channelPk){
		this.channelPk = channelPk;
	}

	public void setInviteUserInfo(User.Pojo inviteUserInfo){
		this.inviteUserInfo = inviteUserInfo;
	}

	public void setIsRandom(int isRandom){
		this.isRandom = isRandom;
	}

	public void setOtherLid(String otherLid){
		this.otherLid = otherLid;
	}

	public void setRandomPkExpire(int randomPkExpire){
		this.randomPkExpire = randomPkExpire;
	}

	public void setReason(String reason){
		this.reason = reason;
	}

	public void setSendTime(long sendTime){
		this.sendTime = sendTime;
	}

	public void setType(String type){
		this.type = type;
	}

	public void setUidaLid(String uidaLid){
		this.uidaLid = uidaLid;
	}

	public void setUidbInfo(User.Pojo uidbInfo){
		this.uidbInfo = uidbInfo;
	}

	/**
	 * Lists the parcelled fields; the two user objects are not included.
	 */
	@Override
	public String toString() {
		return "LiveMultisData{" +
				"agree='" + agree + '\'' +
				", use='" + use + '\'' +
				", channelId='" + channelId + '\'' +
				", channelPk='" + channelPk + '\'' +
				", uidaLid='" + uidaLid + '\'' +
				", uidbLid='" + uidbLid + '\'' +
				", otherLid='" + otherLid + '\'' +
				", reason='" + reason + '\'' +
				", type='" + type + '\'' +
				", isRandom=" + isRandom +
				", sendTime=" + sendTime +
				", randomPkExpire=" + randomPkExpire +
				", liveLinkType=" + liveLinkType +
				'}';
	}
}
