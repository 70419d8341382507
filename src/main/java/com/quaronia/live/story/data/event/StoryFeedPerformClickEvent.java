/*
 * Event carrying a single int position, assigned directly by the poster.
 */
package com.quaronia.live.story.data.event;

public class StoryFeedPerformClickEvent {
    public int position;
}
