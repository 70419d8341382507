/*
 * Base for substitutions that find a projection for a type by its constructor: get takes the
 * KotlinType's constructor and defers to getProjection. The companion builds instances from a
 * type, from a constructor with arguments, or from a ready map; a constructor whose last parameter
 * is captured from outside yields a MapSubstitution keyed by parameter constructors, otherwise a
 * ParameterSubstitution. The static methods on the class forward to the companion.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TypeSubstitutor extends TypeSubstitution {

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker is ignored; this delegates to the plain constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Substitutes by constructor when the last parameter is captured, otherwise by parameter position
        @JvmStatic
        @NotNull
        public final TypeSubstitution createFromConstructor(@NotNull TypeConstructor c, @NotNull List<? extends SimpleTypeMarker> arguments) {
            Intrinsics.checkNotNullParameter(c, "typeConstructor");
            Intrinsics.checkNotNullParameter(arguments, "arguments");
            List<TypeParameter> parameters = c.getParameters();
            Intrinsics.checkNotNullExpressionValue(parameters, "typeConstructor.parameters");
            TypeParameter lastParameter = CollectionsKt.lastOrNull(parameters);
            // An empty parameter list gives null, which is not TRUE, so it falls through to
            // ParameterSubstitution.
            if (Intrinsics.areEqual(lastParameter == null ? null : Boolean.valueOf(lastParameter.isCapturedFromOuter()), Boolean.TRUE)) {
                List<TypeParameter> parameters2 = c.getParameters();
                Intrinsics.checkNotNullExpressionValue(parameters2, "typeConstructor.parameters");
                Iterable<TypeParameter> iterable = parameters2;
                // Collects each parameter's constructor in order, to serve as the map keys.
                Collection arrayList = new ArrayList(IterablesKt.collectionSizeOrDefault(iterable, 10));
                Iterator<TypeParameter> iterator2 = iterable.iterator();
                while (iterator2.hasNext()) {
                    arrayList.add(iterator2.next().getTypeConstructor());
                }
                // zip stops at the shorter list, so with 3 parameters and 2 arguments the map gets
                // 2 entries; mask 2 leaves flag at false.
                return createFromMapWithFlag$default(this, MapsKt.toMap(CollectionsKt.zip(arrayList, arguments)), false, 2, null);
            }
            // Positional substitution over the full parameter list and the arguments.
            return new ParameterSubstitution(parameters, arguments);
        }

        @JvmStatic
        @NotNull
        public final TypeSubstitution createFromType(@NotNull KotlinType kotlinType) {
            Intrinsics.checkNotNullParameter(kotlinType, "kotlinType");
            // Uses the type's own constructor and argument list.
            return createFromConstructor(kotlinType.getConstructor(), kotlinType.getArguments());
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final TypeSubstitutor createFromMap(@NotNull Map<TypeConstructor, ? extends SimpleTypeMarker> map) {
            Intrinsics.checkNotNullParameter(map, "map");
            return createFromMapWithFlag$default(this, map, false, 2, null);
        }

        /**
         * When bit 2 of i is set, flag is forced to false before the real method runs; e.g. i = 2
         * with z = true still yields false.
         */
        public static TypeSubstitutor createFromMapWithFlag$default(Companion companion, Map map, boolean z, int i, Object obj) {
            if ((i & 2) != 0) {
                z = false;
            }
            return companion.createFromMapWithFlag(map, z);
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final TypeSubstitutor createFromMapWithFlag(@NotNull Map<TypeConstructor, ? extends SimpleTypeMarker> map, boolean flag) {
            Intrinsics.checkNotNullParameter(map, "map");
            return new MapSubstitution(map, flag);
        }
    }

    @JvmStatic
    @NotNull
    public static final TypeSubstitution createFromConstructor(@NotNull TypeConstructor typeConstructor, @NotNull List<? extends SimpleTypeMarker> list) {
        return Companion.createFromConstructor(typeConstructor, list);
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final TypeSubstitutor createFromMap(@NotNull Map<TypeConstructor, ? extends SimpleTypeMarker> map) {
        return Companion.createFromMap(map);
    }

    @Override
    @Nullable
    public SimpleTypeMarker get(@NotNull KotlinType key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Only the constructor is used, so two types with the same constructor and different
        // arguments get the same result.
        return getProjection(key.getConstructor());
    }

    /**
     * MapSubstitution returns null for a constructor it has no mapping for.
     */
    @Nullable
    public abstract SimpleTypeMarker getProjection(@NotNull TypeConstructor key);
}
