package unnamed;

/**
 * How a share is offered. NONE: the plain share sheet; DEFAULT: the default share of a published
 * item.
 */
public enum ShareMode {
    NONE,
    DEFAULT
}
