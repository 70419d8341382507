package unnamed;

import android.content.Context;

/**
 * Makes short-video recorders.
 */
public final class RecorderFactory {

    public enum RecorderType {
        /** Records from the camera alone. */
        GENERAL
    }

    private RecorderFactory() {
    }

    public static AlivcRecorder create(RecorderType type, Context context) {
        return new AlivcRecorder();
    }
}
