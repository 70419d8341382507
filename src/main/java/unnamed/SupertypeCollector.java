/*
 * Declares one method that takes a type constructor, its supertypes, a neighbors function and a
 * loop-reporting function, and returns a collection. The nested singleton IdentityLoopChecker
 * passes each argument to px1.f and then returns superTypes as given, without calling neighbors or
 * reportLoop.
 */
package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface SupertypeCollector {

    public static final class IdentityLoopChecker implements SupertypeCollector {
        @NotNull
        public static final IdentityLoopChecker INSTANCE = new IdentityLoopChecker();

        @Override
        @NotNull
        public Collection<d82> collectSupertypes(@NotNull zp5 currentTypeConstructor, @NotNull Collection<? extends d82> superTypes, @NotNull qe1<? super zp5, ? extends Iterable<? extends d82>> neighbors, @NotNull qe1<? super d82, gt5> reportLoop) {
            px1.f(currentTypeConstructor, "currentTypeConstructor");
            px1.f(superTypes, "superTypes");
            px1.f(neighbors, "neighbors");
            px1.f(reportLoop, "reportLoop");
            // Only a cast, no copy: the caller gets back the collection it passed in.
            return (Collection<d82>) superTypes;
        }

        public IdentityLoopChecker() {
        }
    }

    @NotNull
    Collection<d82> collectSupertypes(@NotNull zp5 currentTypeConstructor, @NotNull Collection<? extends d82> superTypes, @NotNull qe1<? super zp5, ? extends Iterable<? extends d82>> neighbors, @NotNull qe1<? super d82, gt5> reportLoop);
}
