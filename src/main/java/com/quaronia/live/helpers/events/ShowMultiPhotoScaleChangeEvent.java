/*
 * Holds one int scale from the constructor, with no range checking.
 */
package com.quaronia.live.helpers.events;

public class ShowMultiPhotoScaleChangeEvent {
    public int scale;

    public ShowMultiPhotoScaleChangeEvent(int scale) {
        this.scale = scale;
    }
}
