package unnamed;

/**
 * Follows a PK round: its stage (LivePkStage values) and the time left in the stage.
 */
public interface PkStageListener {

    void onPkStageChanged(int stage);

    /**
     * @param time what is left of the current stage; listeners that only follow stage ends
     *             leave this out
     */
    default void onPkTimeChanged(long time) {
    }
}
