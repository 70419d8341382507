/*
 * Marks a no-argument function that can also report whether it is empty.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface EmptyCheckable<T> extends Function0<T> {
    boolean isEmpty();
}
