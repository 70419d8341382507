package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Adds nothing to Function1. It only names a mapping from P to R.
 */
public interface Converter<P, R> extends Function1<P, R> {}
