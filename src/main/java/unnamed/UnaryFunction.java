package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Basic single-parameter function.
 */
public interface UnaryFunction<P1, R> extends Function1<P1, R> {
    /**
     * Invokes {@code this} with the given parameter, and returns the result.
     *
     * @param parameter1 The input argument {@code p1}.
     * @return The result {@code R}.
     */
    public R invoke(P1 parameter1);

}
