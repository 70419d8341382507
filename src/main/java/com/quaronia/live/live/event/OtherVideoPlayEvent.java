/*
 * Carries a video id and its playing flag; the constructor takes the id first.
 */
package com.quaronia.live.live.event;

public class OtherVideoPlayEvent {
    public boolean isPlaying;
    public int videoId;

    public OtherVideoPlayEvent(int videoId, boolean isPlaying) {
        this.videoId = videoId;
        this.isPlaying = isPlaying;
    }
}
