/*
 * Subtype of Scheduler that declares no members of its own.
 */
package unnamed;

public interface Scheduler2 extends Scheduler {
}
