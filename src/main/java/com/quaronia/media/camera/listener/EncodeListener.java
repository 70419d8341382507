package com.quaronia.media.camera.listener;

/**
 * The encoder fed by a camera manager's encode surface; frames are stamped relative to its start.
 */
public interface EncodeListener {
    long getStartEncodeTimeStamp();
}
