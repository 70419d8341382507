package unnamed;

/**
 * Who may watch a live being created: anyone, or only the invited (a secret live, which the
 * create-live screen marks as such).
 */
public enum LiveType {
    NORMAL,
    SECRET
}
