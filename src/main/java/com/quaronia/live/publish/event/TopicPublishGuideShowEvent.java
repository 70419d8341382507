/*
 * Another data-less marker event whose type alone is the signal to subscribers.
 */
package com.quaronia.live.publish.event;

public class TopicPublishGuideShowEvent {
    public TopicPublishGuideShowEvent() {
    }
}
