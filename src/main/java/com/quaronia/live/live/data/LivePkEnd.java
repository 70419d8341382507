/*
 * Carries the end result of a PK: the channel, a failure reason and a success flag, the flag read
 * and written through BooleanTypeConverter. Its mapper goes through these getters and setters, so
 * they must keep reading and writing the plain fields.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanTypeConverter;

@JsonObject
public class LivePkEnd{

	@JsonField(name = "channel_id")
	public String channelId;

	@JsonField(name = "fail_reason")
	public String failReason;

	@JsonField(name = "success", typeConverter = BooleanTypeConverter.class)
	public boolean success;

	public String getChannelId() {
		return channelId;
	}

	public String getFailReason() {
		return failReason;
	}

	public boolean getSuccess() {
		return success;
	}

	public void setChannelId(String channelId){
		this.channelId = channelId;
	}

	public void setFailReason(String failReason){
		this.failReason = failReason;
	}

	public void setSuccess(boolean success){
		this.success = success;
	}
}
