/*
 * Marker interface that adds no members to BaseLifecycle.
 */
package unnamed;

public interface ExtendedLifecycle extends BaseLifecycle {
}
