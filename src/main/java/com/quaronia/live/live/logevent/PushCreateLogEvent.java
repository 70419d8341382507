/*
 * Pairs a PublishInfo with a string-to-string parameter map in final fields; the map is stored as
 * passed, so later changes by the caller show through.
 */
package com.quaronia.live.live.logevent;

import com.quaronia.live.live.data.PublishInfo;

import java.util.Map;

public class PushCreateLogEvent {
    public final PublishInfo  publishInfo;
    public final Map<String, String> params;

    public PushCreateLogEvent(final PublishInfo publishInfo, final Map<String, String> params) {
        this.publishInfo = publishInfo;
        this.params = params;
    }
}
