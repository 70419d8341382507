package unnamed;

/**
 * The transcoder class video transcoding runs with.
 */
public final class TranscoderConfig {

    public static volatile Class<?> transcoderClass;

    private TranscoderConfig() {
    }
}
