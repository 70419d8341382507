package unnamed;

/**
 * Which way the feed was last moved.
 */
public final class SlideDirections {

    private SlideDirections() {
    }

    public enum Direction {
        /** Towards the end of the list: the first visible position grew. */
        DOWN,
        /** Back towards the top: the first visible position shrank. */
        UP,
        /** Not moved yet. */
        NONE
    }
}
