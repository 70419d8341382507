package unnamed;

/**
 * Events of the anchor's streaming view (NiceStreamingViewV2) for the screen that hosts it.
 */
public interface StreamingListener {

    /** The exit button was pressed. */
    void onCloseClick();

    /** The pusher's state changed; extra carries the state's detail (camera id, url, error). */
    void onStateChanged(StreamState state, Object extra);

    /**
     * Asked on a tap on the preview before tap-to-focus: true when the screen took it (closing an
     * open panel, as the back key does).
     */
    boolean onBackPressed();
}
