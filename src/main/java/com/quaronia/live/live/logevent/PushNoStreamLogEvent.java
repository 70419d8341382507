/*
 * Wraps a single PublishInfo in a final field that is set once by the constructor.
 */
package com.quaronia.live.live.logevent;

import com.quaronia.live.live.data.PublishInfo;

public class PushNoStreamLogEvent {

    public final PublishInfo publishInfo;

    public PushNoStreamLogEvent(final PublishInfo publishInfo) {
        this.publishInfo = publishInfo;
    }
}
