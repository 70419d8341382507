package com.quaronia.live.helpers.events;

/**
 * A EventBus event to update the zan status of a video.
 */
public class VideoZanStatusUpdateEvent {
    /**
     * Identifies the video by id, unlike DetailZanStatusUpdateEvent, which carries the object.
     */
    public long videoId;
    public boolean zanStatus;
    public VideoZanStatusUpdateEvent(long videoId, boolean zanStatus) {
        this.videoId = videoId;
        this.zanStatus = zanStatus;
    }
}
