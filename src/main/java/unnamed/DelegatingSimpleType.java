/*
 * Wraps another type and derives nullability and annotation changes from it. refineNullability
 * returns this when the requested nullability already holds. Otherwise it refines the delegate and
 * copies this type's annotations onto the result. markNullable and withAnnotations are cast views
 * of refineNullability and replaceAnnotations.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class DelegatingSimpleType extends SimpleTypeBase {
    @NotNull
    public final KotlinType delegate;

    @Override
    public AbstractSimpleType markNullable(boolean newNullability) {
        return (AbstractSimpleType)this.refineNullability(newNullability);
    }

    @NotNull
    @Override
    public KotlinType getDelegate() {
        return this.delegate;
    }

    @Override
    public KotlinType withAnnotations(Annotations newAnnotations) {
        return (KotlinType)this.replaceAnnotations(newAnnotations);
    }

    @NotNull
    @Override
    public KotlinType refineNullability(boolean newNullability) {
        return newNullability == this.isMarkedNullable()
                ? (KotlinType)this
                : (KotlinType) (this.getDelegate().refineNullability(newNullability).withAnnotations(this.getAnnotations()));
    }

    @NotNull
    @Override
    public DelegatingSimpleType replaceAnnotations(@NotNull Annotations newAnnotations) {
        Intrinsics.checkNotNullParameter((Object)newAnnotations, "newAnnotations");
        // Compares by reference. The same Annotations instance returns this, while an equal but
        // distinct instance still creates a new AnnotatedType wrapper.
        return newAnnotations != this.getAnnotations() ? (DelegatingSimpleType)(new AnnotatedType(
                (KotlinType)this,
                newAnnotations)
        ) : this;
    }

    public DelegatingSimpleType(@NotNull KotlinType delegate) {
        super();
        Intrinsics.checkNotNullParameter((Object)delegate, "delegate");
        this.delegate = delegate;
    }
}
