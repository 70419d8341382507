/*
 * Wraps a Java Class as a primitive type element. getType looks up a primitive descriptor by the
 * class name and returns its kind, with void giving null. The annotation collection is always
 * empty, and the flag stays false unless the public field is set directly.
 */
package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReflectClassType extends ik4 implements PrimitiveTypeElement {

    @NotNull
    public final Class<?> reflectType;
    public boolean flag;

    @NotNull
    public final Collection<AnnotationElement> annotations = EmptyLists.emptyList();

    public ReflectClassType(@NotNull Class<?> reflectType) {
        px1.f(reflectType, "reflectType");
        this.reflectType = reflectType;
    }

    @NotNull
    @Override
    public Class<?> getReflectType() {
        return reflectType;
    }

    @Nullable
    @Override
    public PrimitiveKind getType() {
        // void has no primitive kind, so it returns null before the name lookup.
        if (px1.a(getReflectType(), void.class)) {
            return null;
        } else {
            PrimitiveDescriptor primitiveType = PrimitiveDescriptor.byName(getReflectType().getName());
            return primitiveType.getKind();
        }
    }

    @Override
    public boolean isFlagged() {
        return this.flag;
    }

    @NotNull
    @Override
    public Collection<AnnotationElement> getAnnotations() {
        return this.annotations;
    }
}
