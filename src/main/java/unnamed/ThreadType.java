/*
 * Enum of six thread-kind constants with an empty constructor.
 */
package unnamed;

public enum ThreadType {
    MAIN,
    IO,
    CPU,
    CACHED,
    SINGLE,
    POSTING;

    ThreadType() {
    }
}
