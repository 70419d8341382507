/*
 * Event with no fields; posting an instance is the whole message.
 */
package com.quaronia.live.story.data.event;

public class StoryPublishFailureEvent {
}
