/*
 * An iterable source that can also give a non-null sliced source for a count.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ChunkedSource<T> extends IterableSource<T> {
    @NotNull
    IterableSource<T> slice(int count);
}
