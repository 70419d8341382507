/*
 * Holds a PublishInfo together with an error type and an error message, all set once in the
 * constructor and exposed as public final fields.
 */
package com.quaronia.live.live.logevent;

import com.quaronia.live.live.data.PublishInfo;

public class PushErrorDialogLogEvent {
    public final PublishInfo publishInfo;
    public final String errorType;
    public final String errorMessage;

    public PushErrorDialogLogEvent(final PublishInfo publishInfo, final String errorType, final String errorMessage) {
        this.publishInfo = publishInfo;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }
}
