package unnamed;

/**
 * Adds nothing to UnaryFunction. It only names a mapping from P to R.
 */
public interface Converter<P, R> extends UnaryFunction<P, R> {}
