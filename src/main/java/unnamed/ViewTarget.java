/*
 * Marker subtype of Target that declares no members of its own.
 */
package unnamed;

public interface ViewTarget extends Target {
}
