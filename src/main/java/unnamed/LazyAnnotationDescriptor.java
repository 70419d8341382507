/*
 * Annotation descriptor whose value-argument map comes from a supplier handed to the module's
 * storage manager. The supplier turns the annotation into a constant through ConstantFactory and
 * builds the map from it, falling back to lx2.i() when no constant or no map results.
 * getAllValueArguments reads the stored value through he5.a, passing the property reference kept
 * in properties.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class LazyAnnotationDescriptor extends AnnotationDescriptorBase
{
    public static final ValueReference<Object>[] properties;

    static {
        // Reflective reference to the allValueArguments property, passed to he5.a on each read.
        properties = new ValueReference[]{LambdaRenderer.mutableProperty1((new MutableProperty1Ref(LambdaRenderer.kotlinClassOf(LazyAnnotationDescriptor.class), "allValueArguments", "getAllValueArguments()Ljava/util/Map;")))};
    }

    @NotNull
    public final EmptyCheckable allValues;

    public LazyAnnotationDescriptor(@NotNull AnnotationUsage annotation, @NotNull ModuleContext c) {
        super(c, annotation, SourceElements.Defaults.NO_SOURCE);

        final class AllValuesSupplier extends Lambda<Map<y43, ? extends b80<?>>> implements Supplier2<Map<y43, ? extends b80<?>>>
        {
            public AllValuesSupplier() {
                super(0);
            }

            @Override
            @NotNull
            public final Map<y43, b80<?>> invoke() {
                b80 constant = ConstantFactory.Companion.create(LazyAnnotationDescriptor.this.getAnnotation());
                Map arguments = null;
                // A null constant and a null result from kx2.f both end at the lx2.i() fallback
                // below.
                if (constant == null) {
                    arguments = null;
                } else {
                    arguments = kx2.f(cp5.a(zy1.a_4.c(), constant));
                }
                if (arguments == null) {
                    arguments = lx2.i();
                }

                return (Map<y43, b80<?>>)arguments;
            }
        }

        // The supplier is only handed over here, not invoked.
        allValues = c.getStorageManager().createLazyValue(new AllValuesSupplier());
    }

    @Override
    @NotNull
    public Map<y43, b80<?>> getAllValueArguments() {
        return (Map<y43, b80<?>>)he5.a(allValues, this, properties[0]);
    }
}
