/*
 * Holds a nullability qualifier, the collection of places it applies to, and a flag for whether it
 * also affects types built on type parameters, all in final fields. equals, hashCode and toString
 * cover all three fields, and copy builds a new instance from the values it is given. copy$default
 * and the mask-taking constructor are the Kotlin default-argument entry points, where a set mask
 * bit makes that argument take its default.
 */
package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JavaDefaultQualifiers {

    @NotNull
    public final NullabilityQualifierInfo nullabilityQualifier;

    @NotNull
    public final Collection<QualifierApplicability> qualifierApplicabilityTypes;
    public final boolean affectsTypeParameterBasedTypes;

    /**
     * Bit 1 keeps the source's qualifier, bit 2 its collection and bit 4 its flag. For example,
     * mask 5 copies with the new collection but the source's qualifier and flag.
     */
    public static JavaDefaultQualifiers copy$default(JavaDefaultQualifiers javaDefaultQualifiers, NullabilityQualifierInfo nullabilityQualifierInfo, Collection collection, boolean affects, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            nullabilityQualifierInfo = javaDefaultQualifiers.nullabilityQualifier;
        }
        if ((mask & 2) != 0) {
            collection = javaDefaultQualifiers.qualifierApplicabilityTypes;
        }
        if ((mask & 4) != 0) {
            affects = javaDefaultQualifiers.affectsTypeParameterBasedTypes;
        }
        return javaDefaultQualifiers.copy(nullabilityQualifierInfo, collection, affects);
    }

    public final boolean getAffectsTypeParameterBasedTypes() {
        return this.affectsTypeParameterBasedTypes;
    }

    public JavaDefaultQualifiers(@NotNull NullabilityQualifierInfo nullabilityQualifier, @NotNull Collection<? extends QualifierApplicability> qualifierApplicabilityTypes, boolean affectsTypeParameterBasedTypes) {
        Intrinsics.f(nullabilityQualifier, "nullabilityQualifier");
        Intrinsics.f(qualifierApplicabilityTypes, "qualifierApplicabilityTypes");
        this.nullabilityQualifier = nullabilityQualifier;
        // The unchecked cast stores the very collection passed in, so later changes to it show
        // through this instance, its equals and its hash code.
        this.qualifierApplicabilityTypes = (Collection<QualifierApplicability>) qualifierApplicabilityTypes;
        this.affectsTypeParameterBasedTypes = affectsTypeParameterBasedTypes;
    }

    // Without an explicit flag, type-parameter-based types are affected only for NOT_NULL qualifiers
    public JavaDefaultQualifiers(NullabilityQualifierInfo nullabilityQualifierInfo, Collection collection, boolean affects, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 with a NOT_NULL qualifier yields true whatever affects was passed,
        // and with any other qualifier yields false.
        this(nullabilityQualifierInfo, collection, (mask & 4) != 0 ? nullabilityQualifierInfo.getQualifier() == NullabilityQualifier.NOT_NULL : affects);
    }

    public final boolean isNotNullAndAffectsTypeParameters() {
        // A NOT_NULL qualifier with the flag off still gives false; both conditions must hold.
        return this.nullabilityQualifier.getQualifier() == NullabilityQualifier.NOT_NULL && this.affectsTypeParameterBasedTypes;
    }

    @NotNull
    public final NullabilityQualifierInfo getNullabilityQualifier() {
        return this.nullabilityQualifier;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JavaDefaultQualifiers)) {
            return false;
        }
        JavaDefaultQualifiers javaDefaultQualifiers = (JavaDefaultQualifiers) other;
        if (!Intrinsics.a(this.nullabilityQualifier, javaDefaultQualifiers.nullabilityQualifier) || !Intrinsics.a(this.qualifierApplicabilityTypes, javaDefaultQualifiers.qualifierApplicabilityTypes) || this.affectsTypeParameterBasedTypes != javaDefaultQualifiers.affectsTypeParameterBasedTypes) {
            return false;
        }
        return true;
    }

    @NotNull
    public final Collection<QualifierApplicability> getQualifierApplicabilityTypes() {
        return this.qualifierApplicabilityTypes;
    }

    @Override
    public int hashCode() {
        // Computes (qualifierHash * 31 + collectionHash) * 31 + (1 or 0), over the same fields
        // that equals compares.
        return ((this.qualifierApplicabilityTypes.hashCode() + (this.nullabilityQualifier.hashCode() * 31)) * 31) + (this.affectsTypeParameterBasedTypes ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "JavaDefaultQualifiers(nullabilityQualifier=" + this.nullabilityQualifier + ", qualifierApplicabilityTypes=" + this.qualifierApplicabilityTypes + ", affectsTypeParameterBasedTypes=" + this.affectsTypeParameterBasedTypes + ")";
    }

    @NotNull
    public final JavaDefaultQualifiers copy(@NotNull NullabilityQualifierInfo nullabilityQualifier, @NotNull Collection<? extends QualifierApplicability> qualifierApplicabilityTypes, boolean affectsTypeParameterBasedTypes) {
        Intrinsics.f(nullabilityQualifier, "nullabilityQualifier");
        Intrinsics.f(qualifierApplicabilityTypes, "qualifierApplicabilityTypes");
        return new JavaDefaultQualifiers(nullabilityQualifier, qualifierApplicabilityTypes, affectsTypeParameterBasedTypes);
    }
}
