package unnamed;

/**
 * The mute button of a linked anchor: whether to mute, and the link it is for ("" for the own stream).
 */
public interface MuteClickListener {

    void onMuteClick(boolean isMuted, String linkId);
}
