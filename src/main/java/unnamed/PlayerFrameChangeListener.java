package unnamed;

/**
 * Told when the player switches between a framed picture (a landscape video shown in a box below
 * the header) and a full-screen one.
 */
public interface PlayerFrameChangeListener {
    void onPlayerFrameShow();

    void onPlayerFrameHide();
}
