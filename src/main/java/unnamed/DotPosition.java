/*
 * Declares three position constants with no fields or behavior of their own.
 */
package unnamed;

public enum DotPosition {
    BEGINNING,
    MIDDLE,
    AFTER_DOT
}
