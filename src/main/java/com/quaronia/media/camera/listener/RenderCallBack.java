package com.quaronia.media.camera.listener;

/**
 * Hears each preview frame a camera manager has taken in, with its timestamp in nanoseconds.
 */
public interface RenderCallBack {
    void onFrameRendered(long timestampNs);
}
