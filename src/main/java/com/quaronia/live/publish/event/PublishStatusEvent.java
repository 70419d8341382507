/*
 * Wraps one Show so it can be posted as a single status event object.
 */
package com.quaronia.live.publish.event;

import com.quaronia.live.data.enumerable.Show;

public class PublishStatusEvent {
    public Show show;

    public PublishStatusEvent(Show sh) {
        show = sh;
    }
}
