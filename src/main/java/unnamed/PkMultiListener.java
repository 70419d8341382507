package unnamed;

import androidx.annotation.NonNull;

import com.quaronia.live.live.data.StartPk;

/**
 * Events of the anchor's multi-anchor PK view. {@link Adapter} lets a listener take only the
 * events it needs.
 */
public interface PkMultiListener {

    /**
     * The close icon of the countdown was tapped during the given stage.
     */
    void onClose(int stage);

    /**
     * Each second of the running countdown, with the time left.
     */
    void onTick(long time);

    /**
     * The anchor confirmed a new round and the server gave its start.
     */
    void onStartPk(@NonNull StartPk startPk);

    /**
     * The PK part ended before its result came; the listener fetches it.
     */
    void requestPkResult(int stage);

    void onPkStageEnd();

    void onEarlyLeave(int stage);

    void onMultiFinish(int stage);

    void onPkStop();

    void onStartAgain(@NonNull StartPk startPk);

    class Adapter implements PkMultiListener {
        @Override
        public void onClose(int stage) {
        }

        @Override
        public void onTick(long time) {
        }

        @Override
        public void onStartPk(@NonNull StartPk startPk) {
        }

        @Override
        public void requestPkResult(int stage) {
        }

        @Override
        public void onPkStageEnd() {
        }

        @Override
        public void onEarlyLeave(int stage) {
        }

        @Override
        public void onMultiFinish(int stage) {
        }

        @Override
        public void onPkStop() {
        }

        @Override
        public void onStartAgain(@NonNull StartPk startPk) {
        }
    }
}
