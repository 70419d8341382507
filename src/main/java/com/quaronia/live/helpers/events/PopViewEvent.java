/*
 * The constructor sets only message, so visible stays false unless the field is assigned directly.
 */
package com.quaronia.live.helpers.events;

public class PopViewEvent {
    public boolean visible;

    public PopViewEvent(String message) {
        this.message = message;
    }

    public String message;

    public boolean isVisible() {
        return visible;
    }
}
