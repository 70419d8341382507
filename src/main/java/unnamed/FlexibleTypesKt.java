/*
 * Reads type bounds off a Message2 by unwrapping it: a FlexibleType contributes its lower or upper
 * bound, a plain KotlinType stands for both bounds, and any other unwrapped kind throws
 * NoWhenBranchMatchedException. Each method first rejects a null argument through Intrinsics3.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public final class FlexibleTypesKt {
    @NotNull
    public static final KotlinType lowerBoundIfFlexible(@NotNull Message2 type) {
        KotlinType lowerBound;
        Intrinsics3.checkNotNullParameter(type, "<this>");
        AbstractSimpleType unwrapped = type.unwrap();
        if (unwrapped instanceof FlexibleType) {
            lowerBound = ((FlexibleType) unwrapped).getLowerBound();
        } else if (unwrapped instanceof KotlinType) {
            lowerBound = (KotlinType) unwrapped;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return lowerBound;
    }

    @NotNull
    public static final KotlinType upperBoundIfFlexible(@NotNull Message2 type) {
        KotlinType upperBound;
        Intrinsics3.checkNotNullParameter(type, "<this>");
        AbstractSimpleType unwrapped = type.unwrap();
        if (unwrapped instanceof FlexibleType) {
            upperBound = ((FlexibleType) unwrapped).getUpperBound();
        } else if (unwrapped instanceof KotlinType) {
            upperBound = (KotlinType) unwrapped;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return upperBound;
    }

    @NotNull
    public static final FlexibleType asFlexibleType(@NotNull Message2 type) {
        Intrinsics3.checkNotNullParameter(type, "<this>");
        // An unchecked cast: a type that is not flexible throws ClassCastException, while
        // isFlexible makes the same test without throwing.
        return (FlexibleType) type.unwrap();
    }

    public static final boolean isFlexible(@NotNull Message2 type) {
        Intrinsics3.checkNotNullParameter(type, "<this>");
        return type.unwrap() instanceof FlexibleType;
    }
}
