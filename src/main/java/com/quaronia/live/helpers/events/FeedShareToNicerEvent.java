/*
 * Holds one String content, stored unchanged from the constructor argument.
 */
package com.quaronia.live.helpers.events;

public class FeedShareToNicerEvent {
    public String content;

    public FeedShareToNicerEvent(String content) {
        this.content = content;
    }
}
