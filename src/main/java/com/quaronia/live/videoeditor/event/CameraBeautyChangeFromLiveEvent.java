/*
 * Carries one public enabled flag, set by the constructor.
 */
package com.quaronia.live.videoeditor.event;

public class CameraBeautyChangeFromLiveEvent {
    public boolean enabled;

    public CameraBeautyChangeFromLiveEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
