package unnamed;

/**
 * Told the video time (ms) under the cover selector whenever the selector moves.
 */
public interface CoverChoiceListener {
    void onCoverTimeChanged(long time);
}
