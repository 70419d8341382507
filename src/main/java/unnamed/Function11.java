package unnamed;

import kotlin.Function;

/**
 * A function of eleven arguments producing a result of type {@code R}.
 */
public interface Function11<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R>
        extends Function<R>
{
}
