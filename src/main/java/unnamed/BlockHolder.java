package unnamed;

/**
 * Holds the callback a story block request answers to, set by the screen before it sends.
 */
public class BlockHolder {
    public BlockCallback callback;
}
