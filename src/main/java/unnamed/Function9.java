package unnamed;

import kotlin.Function;

/**
 * A function of nine arguments producing a result of type {@code R}.
 */
public interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R>
        extends Function<R>
{
}
