package unnamed;

/**
 * Audio settings of a live voice stream: the sound effect, and the transcoder its audio goes
 * through.
 */
public final class AudioOption {

    public static volatile Class<?> transcoderClass;

    public enum AudioOptionType {
        ORIGINAL,
        KTV,
        STUDIO
    }

    private AudioOption() {
    }
}
