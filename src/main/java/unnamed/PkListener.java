package unnamed;

/**
 * Events of the one-to-one PK views (anchor and audience containers) for the live room.
 * {@link Adapter} lets a listener take only the events it needs.
 */
public interface PkListener {

    /**
     * The close icon of the countdown was tapped during the given stage.
     */
    void onPkStageChanged(int stage);

    /**
     * The countdown of the given stage ended with no result to show.
     */
    void onPkFinished(int stage);

    void onPkPart1Finished();

    /**
     * The countdown of the given stage ended on the audience side.
     */
    void onStageEnd(int stage);

    /**
     * The anchor tapped "one more".
     */
    void onOneMoreClicked();

    /**
     * The anchor tapped the prop bar.
     */
    void onPropClicked();

    /**
     * A viewer tapped the prop bar.
     */
    void onPropClick();

    void onShowStopDialog(int stage);

    void onPkStopped();

    void onRestart();

    void onRestartPk();

    class Adapter implements PkListener {
        @Override
        public void onPkStageChanged(int stage) {
        }

        @Override
        public void onPkFinished(int stage) {
        }

        @Override
        public void onPkPart1Finished() {
        }

        @Override
        public void onStageEnd(int stage) {
        }

        @Override
        public void onOneMoreClicked() {
        }

        @Override
        public void onPropClicked() {
        }

        @Override
        public void onPropClick() {
        }

        @Override
        public void onShowStopDialog(int stage) {
        }

        @Override
        public void onPkStopped() {
        }

        @Override
        public void onRestart() {
        }

        @Override
        public void onRestartPk() {
        }
    }
}
