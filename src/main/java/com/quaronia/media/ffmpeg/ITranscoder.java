package com.quaronia.media.ffmpeg;

/**
 * Callbacks of the ffmpeg transcoders (editor transcoding and live pushing).
 */
public interface ITranscoder {

    /**
     * A frame was rendered to the encoder's input surface: its timestamp and its index.
     */
    interface OnTranscodeSurfaceListener {
        void onTranscode(long timestamp, int index);
    }

    /**
     * A decoded frame is ready in the caller's buffer: its size and its time in microseconds.
     */
    interface OnTranscodeListener {
        void onTranscode(byte[] data, int width, int height, long timeUs);
    }

    /**
     * Asked by the pusher after a broken connection for the URL to push to next.
     */
    interface OnReconnectListener {
        String getNewPublishUrl();
    }
}
