/*
 * An event carrying the text of a received SMS message.
 */
package com.quaronia.common.events;

public class SmsReceiveEvent {

	public String message;

	public SmsReceiveEvent(String message) {
		this.message = message;
	}
}
