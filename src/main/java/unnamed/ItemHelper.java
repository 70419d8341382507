package unnamed;

/**
 * Held by the discover list's adapter from its creation; the adapter calls no members on it.
 */
public class ItemHelper {
}
