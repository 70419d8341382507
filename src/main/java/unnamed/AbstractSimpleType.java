/*
 * Abstract simple type in the KotlinType hierarchy whose unwrap returns the instance itself;
 * subclasses must supply variants with other annotations, attributes or nullability, each typed as
 * AbstractSimpleType.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractSimpleType extends KotlinType {
    public AbstractSimpleType() {
        super(null);
    }

    public AbstractSimpleType(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Final, so every subclass unwraps to itself and cannot override this.
     */
    @Override
    @NotNull
    public final AbstractSimpleType unwrap() {
        return this;
    }

    @NotNull
    public abstract AbstractSimpleType withAnnotations(@NotNull Annotations annotations);

    @NotNull
    public abstract AbstractSimpleType withAttributes(@NotNull TypeAttributes attributes);

    @NotNull
    public abstract AbstractSimpleType withNullability(boolean newNullability);
}
