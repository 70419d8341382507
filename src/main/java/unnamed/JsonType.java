/*
 * Enumerates JSON value kinds, with separate constants for empty arrays, objects and strings.
 */
package unnamed;

public enum JsonType {
    Array,
    Object,
    Integer,
    Float,
    Boolean,
    String,
    Binary,
    EmptyArray,
    EmptyObject,
    EmptyString
}
