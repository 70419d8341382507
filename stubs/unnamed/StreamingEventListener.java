// Stand-in for StreamingEventListener of the camera and encoder live pusher (a streaming SDK whose
// package was lost; it is in no file or library): the pusher's native encoder events (stuck buffer,
// reconnect, first frame sent, delay, frame rate, errors) with their event code and values.
package unnamed;

public interface StreamingEventListener {
    void onStreamingEvent(int eventType, long mainValue, long firstExtra, long secondExtra, long thirdExtra);
}
