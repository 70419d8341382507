package unnamed;

/**
 * Callbacks from the FM live room overlay (NiceFMLiveInfoView) to the screen that hosts it: the
 * bottom bar buttons and the end of the live.
 */
public interface LiveInfoListener {
    /** The share button or the gift share guide was tapped; shareEnabled is the room's share flag. */
    void onShareClick(boolean shareEnabled);

    /** The like button was tapped. */
    void onPraiseClick();

    /** The gift button was tapped. */
    void onGiftClick();

    /** The comment button was tapped. */
    void onCommentClick();

    /** The overlay was switched off because the live stopped. */
    void onLiveStop();
}
