package unnamed;

/**
 * Told when the pusher lost its connection and asks for a new publish address. The host fetches
 * one and restarts the stream with it (setStreamingUrl, startStreaming).
 */
public interface ReconnectListener {
    void onReconnect();
}
