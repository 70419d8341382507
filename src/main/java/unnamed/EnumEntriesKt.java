/*
 * Wraps a non-null array of enum constants in an EnumArrayList and returns it as an EnumList; a
 * null array fails the parameter check.
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;

public final class EnumEntriesKt {
    @PublishedApi
    @NotNull
    public static final <E extends Enum<E>> EnumList<E> enumEntries(@NotNull E[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        return new EnumArrayList<E>(entries);
    }
}
