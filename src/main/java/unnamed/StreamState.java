package unnamed;

/**
 * States and errors the live pusher reports to its view (onStateChanged): camera and encoder
 * setup, the connection to the streaming server, buffer pressure, and the failures that end a
 * stream.
 */
public enum StreamState {
    UNKNOWN,
    PREPARING,
    READY,
    OPEN_CAMERA,
    CONNECTING,
    CONNECTED,
    STREAMING,
    STOP_STREAMING,
    SHUTDOWN,
    DISCONNECTED,
    IOERROR,
    CAMERA_SWITCHED,
    TORCH_INFO,
    SENDING_BUFFER_EMPTY,
    SENDING_BUFFER_FULL,
    AUDIO_RECORDING_FAIL,
    OPEN_CAMERA_FAIL,
    CONFIGURE_FAIL,
    FFMPEG_INIT_FAILED,
    INVALID_STREAMING_URL,
    UNAUTHORIZED_STREAMING_URL
}
