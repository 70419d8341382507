/*
 * Carries the numeric live id, readable through the field or the getter.
 */
package com.quaronia.live.live.event;

public class OpenNewLiveEvent{

    public long liveId;
    public OpenNewLiveEvent(long liveId){
        this.liveId = liveId;
    }
    public long getLiveId(){
        return liveId;
    }
}
