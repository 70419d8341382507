/*
 * Holds one mutable feedback string that the single constructor sets.
 */
package com.quaronia.live.live.event;

public class LiveFeedbackEvent {
    public String feedback;

    public LiveFeedbackEvent(String feedback) {
        this.feedback = feedback;
    }
}
