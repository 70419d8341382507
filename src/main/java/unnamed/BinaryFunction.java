package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Adds no members of its own. It can be used wherever a Function1 with the same type
 * parameters is expected.
 */
public interface BinaryFunction<P, R> extends Function1<P, R> {
}
