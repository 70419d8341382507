package unnamed;

/**
 * The result that {@link ResultCallback#onResult(CallbackResult)} receives. Only that callback names
 * it and no code calls it, so it holds no members.
 */
public final class CallbackResult {
}
