package unnamed;

/**
 * A seek of the player finished; the position reached, in ms.
 */
public interface SeekCompleteListener {

    void onSeekComplete(long position);
}
