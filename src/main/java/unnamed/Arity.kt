package unnamed

/**
 * Counts every entry in parameters; computed on each read, never stored.
 */
public inline val Signature<*>.arity: Int get() = parameters.size
