/*
 * Holds a single public enabled flag passed to the constructor.
 */
package com.quaronia.live.videoeditor.event;

public class CameraBeautyChangeFromRecordEvent {
    public boolean enabled;

    public CameraBeautyChangeFromRecordEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
