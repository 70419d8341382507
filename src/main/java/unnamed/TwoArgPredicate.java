/*
 * Tests two non-null values together and may throw any checked exception.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface TwoArgPredicate<T1, T2> {

    boolean test(@NonNull T1 first, @NonNull T2 second) throws Exception;
}
