/*
 * Type argument for a type parameter, whose type is computed on the first getType call from
 * TypeParameterTypes.createDefaultType and then reused. It always reports itself as marked
 * nullable with out variance, and refine returns this same instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LazyTypeParameterType extends TypeArgumentBase {
    public LazyTypeParameterType(@NotNull TypeParameter typeParameter) {
        super();
        this.typeParameter = typeParameter;

        final class DefaultTypeSupplier extends Lambda<KotlinType> implements Supplier2<KotlinType> {
            public DefaultTypeSupplier() {
                super(0);
            }

            @NotNull
            @Override
            public final KotlinType invoke() {
                return TypeParameterTypes.createDefaultType(typeParameter);
            }
        }
        // PUBLICATION mode allows several threads to compute the value concurrently, but every one
        // of them then reads the first stored result.
        this.lazyType = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DefaultTypeSupplier());
    }

    @NotNull
    public final TypeParameter typeParameter;

    @NotNull
    @Override
    public KotlinType getType() {
        return getLazyType();
    }

    public final KotlinType getLazyType() {
        return lazyType.getValue();
    }

    @NotNull
    public final Lazy<KotlinType> lazyType;

    @NotNull
    @Override
    public TypeArgument refine(@NotNull KotlinTypeRefiner kotlinTypeRefiner) {
        return this;
    }

    @Override
    public boolean isMarkedNullable() {
        return true;
    }

    @NotNull
    @Override
    public Variance getVariance() {
        return Variance.OUT_VARIANCE;
    }
}
