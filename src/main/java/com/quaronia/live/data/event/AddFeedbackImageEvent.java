/*
 * An empty marker class: only its type carries meaning.
 */
package com.quaronia.live.data.event;

public class AddFeedbackImageEvent {

    public AddFeedbackImageEvent() {
    }
}
