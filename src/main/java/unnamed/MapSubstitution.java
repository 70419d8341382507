/*
 * Type substitution backed by a map from TypeConstructor to SimpleTypeMarker: getProjection looks
 * the constructor up and returns null when it is absent, and isEmpty reflects the map. The flag is
 * stored as given and reported by isFlagSet.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MapSubstitution extends TypeSubstitutor {
    public final boolean flag;

    public final Map<TypeConstructor, SimpleTypeMarker> map;

    public MapSubstitution(Map<TypeConstructor, ? extends SimpleTypeMarker> map, boolean flag) {
        super();
        this.map = (Map<TypeConstructor, SimpleTypeMarker>) map;
        this.flag = flag;
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public boolean isFlagSet() {
        return this.flag;
    }

    @Override
    @Nullable
    public SimpleTypeMarker getProjection(@NotNull TypeConstructor key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.map.get(key);
    }
}
