/*
 * Event payload carrying one cancellation failure item, fixed at construction because the field is
 * final; the getter returns that same reference.
 */
package com.quaronia.live.settings.event;

import com.quaronia.live.data.enumerable.CancellationFailureItem;

public class ShowGiveUpDialogEvent {

    public final CancellationFailureItem cancellationFailureItem;

    public ShowGiveUpDialogEvent(CancellationFailureItem cancellationFailureItem) {
        this.cancellationFailureItem = cancellationFailureItem;
    }

    public CancellationFailureItem getCancellationFailureItem() {
        return cancellationFailureItem;
    }
}
