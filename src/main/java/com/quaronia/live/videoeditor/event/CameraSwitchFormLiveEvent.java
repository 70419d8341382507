/*
 * Holds one public camera id, taken from the constructor argument.
 */
package com.quaronia.live.videoeditor.event;

public class CameraSwitchFormLiveEvent {
    public int cameraId;

    public CameraSwitchFormLiveEvent(int cameraId) {
        this.cameraId = cameraId;
    }
}
