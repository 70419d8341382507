/*
 * Wraps a map from integer ids to Download objects; Kotlin's parameter check rejects a null map,
 * and the reference is stored as given.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class MapHolder {

    @NotNull
    public final Map<Integer, Download> entriesById;

    public MapHolder(@NotNull Map<Integer, Download> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        entriesById = map;
    }

    @NotNull
    public final Map<Integer, Download> getEntriesById() {
        return entriesById;
    }
}
