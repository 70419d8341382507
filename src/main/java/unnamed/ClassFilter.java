/*
 * Declares a check that maps a Class to one of four decisions.
 */
package unnamed;

public interface ClassFilter {
    enum Decision { ALLOW, INDECISIVE, BLOCK_INACCESSIBLE, BLOCK_ALL; }

    Decision check(Class<?> clazz);
}
