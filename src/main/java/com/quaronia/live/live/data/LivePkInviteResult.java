/*
 * Holds the reply to a PK invite: the PK channel, a failure reason and success, all kept as
 * strings, with getters and setters that its mapper uses for every field.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LivePkInviteResult{

	@JsonField(name = "channel_pk")
	public String channelPk;

	@JsonField(name = "fail_reason")
	public String failReason;

	/**
	 * Kept as the raw string; no conversion to boolean happens here.
	 */
	@JsonField(name = "success")
	public String success;

	public String getChannelPk() {
		return channelPk;
	}

	public String getFailReason() {
		return failReason;
	}

	public String getSuccess() {
		return success;
	}

	public void setChannelPk(String channelPk){
		this.channelPk = channelPk;
	}

	public void setFailReason(String failReason){
		this.failReason = failReason;
	}

	public void setSuccess(String success){
		this.success = success;
	}

}
