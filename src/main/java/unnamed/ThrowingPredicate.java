package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Unlike java.util.function.Predicate, test may throw checked exceptions to its caller.
 */
public interface ThrowingPredicate<T> {
    /**
     * Test the given input value and return a boolean.
     * @param t the value
     * @return the boolean result
     * @throws Exception on error
     */
    boolean test(@NonNull T t) throws Exception;
}
