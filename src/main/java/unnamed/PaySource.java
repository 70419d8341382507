package unnamed;

/**
 * Which part of the app a third-party payment was started from; passed back with its result.
 */
public enum PaySource {
    VIP,
    NICECOIN
}
