package unnamed;

/**
 * The beauty engine a recording uses.
 */
public enum BeautyEngine {
    FACEUNITY
}
