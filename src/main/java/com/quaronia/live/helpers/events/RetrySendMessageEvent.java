/*
 * Holds one message string, set through a chainable setter that returns this event.
 */
package com.quaronia.live.helpers.events;

public class RetrySendMessageEvent {
    public String message;

    public RetrySendMessageEvent setMessage(String message) {
        this.message = message;
        return this;
    }
    public String getMessage() {
        return message;
    }
}
