/*
 * Marker interface with a recursive bound, so T must itself implement SelfBounded of T.
 */
package unnamed;

public interface SelfBounded<T extends SelfBounded<T>> {
}
