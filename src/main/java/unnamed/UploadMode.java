package unnamed;

/**
 * When a log event goes up: at once, or with the next delayed batch.
 */
public enum UploadMode {
    IMMEDIATELY,
    DELAYED
}
