/*
 * Event carrying one boolean, show, set only through its constructor.
 */
package com.quaronia.live.story.data.event;

public class RecLiveAnimEvent {

    public RecLiveAnimEvent(boolean show) {
        this.show = show;
    }

    public boolean show;

}
