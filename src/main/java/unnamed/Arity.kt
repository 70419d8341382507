/*
 * Counts a callable's parameters, receivers included, as Kotlin reflection reports them.
 */
package unnamed

import kotlin.reflect.KCallable

public inline val KCallable<*>.arity: Int get() = parameters.size
