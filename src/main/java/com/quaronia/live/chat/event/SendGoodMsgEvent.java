/*
 * Event type with no fields, so only its class carries meaning.
 */
package com.quaronia.live.chat.event;

public class SendGoodMsgEvent {
}
