package unnamed;

import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;

/**
 * Settings a video edit writes into a new recorder configuration before its own sizes, times and
 * files: whether the recorded video keeps its sound.
 */
public class RecorderConfigurator {
    public final boolean mute;

    public RecorderConfigurator(boolean mute) {
        this.mute = mute;
    }

    public void apply(StoryRecorderConfiguration config) {
        config.setMute(mute);
    }
}
