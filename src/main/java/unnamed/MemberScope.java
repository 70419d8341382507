/*
 * Declares lookups of classifiers, functions and variables by Name, plus the set of names each
 * kind offers, with EmptyMemberScope as a shared instance that contributes nothing. Callers get
 * null for a missing classifier or variable but a collection, not null, for functions, so a scope
 * without members can be passed wherever a MemberScope is expected.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MemberScope {

    @NotNull
    Set<Name> getClassNames();

    @Nullable
    JavaMember getContributedClassifier(@NotNull Name name);

    @NotNull
    Collection<FunctionMember> getContributedFunctions(@NotNull Name name);

    @Nullable
    VariableMember getContributedVariable(@NotNull Name name);

    @NotNull
    Set<Name> getFunctionNames();

    @NotNull
    Set<Name> getVariableNames();

    /**
     * Holds no state, so the single INSTANCE can be reused everywhere; each lookup by name still
     * runs the check on its argument before answering.
     */
    public final class EmptyMemberScope implements MemberScope {
        @NotNull
        public static final EmptyMemberScope INSTANCE = new EmptyMemberScope();

        @Override // unnamed.MemberScope
        @NotNull
        public Set<Name> getFunctionNames() {
            return EmptySets.emptySet();
        }

        @Override // unnamed.MemberScope
        @Nullable
        public JavaMember getContributedClassifier(@NotNull Name name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return null;
        }

        @Override // unnamed.MemberScope
        @NotNull
        public Set<Name> getClassNames() {
            return EmptySets.emptySet();
        }

        @Override // unnamed.MemberScope
        @NotNull
        public Set<Name> getVariableNames() {
            return EmptySets.emptySet();
        }

        @Override // unnamed.MemberScope
        @Nullable
        public VariableMember getContributedVariable(@NotNull Name name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return null;
        }

        @Override // unnamed.MemberScope
        @NotNull
        public List<FunctionMember> getContributedFunctions(@NotNull Name name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return EmptyLists.emptyList();
        }
    }
}
