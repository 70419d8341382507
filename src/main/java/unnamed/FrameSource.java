/*
 * Interface for a frame producer: requestFrame and createFrameTask are marked for the UI thread,
 * the other three methods carry no thread mark, and applyDefaults has an empty body, so calling it
 * changes nothing.
 */
package unnamed;

import androidx.annotation.UiThread;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface FrameSource {
    @UiThread
    void requestFrame(int timestampMs, int taskId, @NotNull Function0<Unit> onRendered);

    @UiThread
    @NotNull
    BitmapResult createFrameTask(int timestampMs, int taskId, int taskType);

    void setPosition(int timestampMs);

    void clear();

    void onStop();

    final class Defaults {
        public static void applyDefaults(@NotNull FrameSource frameSource) {
        }
    }
}
