/*
 * Adds no members of its own and only extends aq5.
 */
package unnamed;

public interface mx1 extends aq5 {
}
