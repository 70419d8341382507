package com.quaronia.common.events;

/**
 * The code WeChat returned for an auth request, and the transaction the request was sent with.
 * Either may be null.
 */
public class WechatLoginCodeEvent {

	public String code;
	public String transaction;

	public WechatLoginCodeEvent(String code, String transaction) {
		this.code = code;
		this.transaction = transaction;
	}
}
