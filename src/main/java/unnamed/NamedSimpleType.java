/*
 * Simple type that also carries a presentable name. Changing nullability builds a new instance
 * that copies the name, constructor, scope and arguments and takes the new flag. Refinement
 * returns this instance unchanged, and withAttributes delegates to refinement, so it returns this
 * too.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class NamedSimpleType extends AbstractSimpleType {
    @NotNull
    public final String presentableName;

    public NamedSimpleType(@NotNull String presentableName, @NotNull TypeConstructor constructor, @NotNull MemberScope memberScope, @NotNull List<? extends TypeProjection> arguments, boolean nullable) {
        // The super constructor runs first, as Java requires, so the null checks below run only
        // after it.
        super(constructor, memberScope, arguments, nullable, null, 16, null);
        Intrinsics.checkNotNullParameter(presentableName, "presentableName");
        Intrinsics.checkNotNullParameter(constructor, "constructor");
        Intrinsics.checkNotNullParameter(memberScope, "memberScope");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        this.presentableName = presentableName;
    }

    @Override
    public UnwrappedKotlinType withAttributes(KotlinTypeRefiner kotlinTypeRefiner) {
        return refineType(kotlinTypeRefiner);
    }

    @Override
    public UnwrappedKotlinType withNullability(boolean nullable) {
        return withNullabilityInternal(nullable);
    }

    @Override
    @NotNull
    public SimpleType withNullabilityInternal(boolean nullable) {
        // Keeps the presentable name, so a nullable copy reports the same name.
        return new NamedSimpleType(getPresentableName(), getConstructor(), getMemberScope(), getArguments(), nullable);
    }

    @Override
    @NotNull
    public String getPresentableName() {
        return this.presentableName;
    }

    @Override
    @NotNull
    public NamedSimpleType refineType(@NotNull KotlinTypeRefiner kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        // Only the argument is checked, and the type is returned as it is.
        return this;
    }
}
