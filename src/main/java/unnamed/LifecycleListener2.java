/*
 * Interface with no members of its own, extending q12 unchanged.
 */
package unnamed;

public interface LifecycleListener2 extends q12 {}
