/*
 * Two access levels as enum constants, read-only and mutable, with no other data.
 */
package unnamed;

public enum AccessMode {
    READ_ONLY,
    MUTABLE
}
