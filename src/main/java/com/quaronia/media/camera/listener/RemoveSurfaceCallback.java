package com.quaronia.media.camera.listener;

/**
 * Told once a camera manager has stopped drawing into the encode surface, so it can be released.
 */
public interface RemoveSurfaceCallback {
    void onSurfaceRemoved();
}
