package unnamed;

/**
 * Adds no members of its own. It can be used wherever a UnaryFunction with the same type
 * parameters is expected.
 */
public interface BinaryFunction<P, R> extends UnaryFunction<P, R> {
}
