package unnamed;

/**
 * Where a photo, video or story publish stands: getting an upload token, composing the file,
 * uploading the cover and the file, and publishing, each with its running, done and failed
 * states. code is what the drafts database and the story JSON ("publish_phase_raw") store; -1 is
 * NONE, a request that never started.
 */
public enum PublishPhase {
    NONE(-1),
    IDLE(0),
    GET_TOKEN_ING(1),
    GET_TOKEN_SUCCESS(2),
    GET_TOKEN_ERROR(3),
    FILE_COMPOSE_ING(4),
    FILE_COMPOSE_SUCCESS(5),
    FILE_COMPOSE_ERROR(6),
    FILE_ADD_WATERMARK_ERROR(7),
    UPLOAD_COVER_ING(8),
    UPLOAD_COVER_SUCCESS(9),
    UPLOAD_ING(10),
    UPLOAD_SUCCESS(11),
    UPLOAD_ERROR(12),
    PUBLISH_ING(13),
    PUBLISH_SUCCESS(14),
    PUBLISH_ERROR(15),
    UPLOAD_COVER_ERROR(16),
    TERMINATED(17);

    public final int code;

    PublishPhase(int code) {
        this.code = code;
    }

    /**
     * NONE for a code no phase has.
     */
    public static PublishPhase fromCode(int code) {
        for (PublishPhase phase : values()) {
            if (phase.code == code) {
                return phase;
            }
        }
        return NONE;
    }
}
