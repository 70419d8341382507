package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface z91<T> {
    /**
     * Takes a collector and a continuation; the returned Object may be null.
     */
    @Nullable
    Object a(@NotNull aa1<? super T> collector, @NotNull n90<? super gt5> continuation);
}
