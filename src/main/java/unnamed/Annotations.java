/*
 * Defines an iterable set of TypedDescriptor annotations that can be looked up by FqName.
 * Companion holds one shared EMPTY instance and create(), which returns EMPTY for an empty list
 * and an AnnotationsImpl otherwise. DefaultImpls supplies the shared lookup logic. findAnnotation
 * scans the iterator for the first descriptor whose FqName matches, and hasAnnotation is true when
 * that lookup finds one. EMPTY delegates hasAnnotation to DefaultImpls, which calls back into
 * EMPTY's own findAnnotation.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Annotations extends Iterable<TypedDescriptor>, KMappedMarker {
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    @Nullable
    TypedDescriptor findAnnotation(@NotNull FqName fqName);

    boolean hasAnnotation(@NotNull FqName fqName);

    boolean isEmpty();

    public final class Companion {
        public static final Companion INSTANCE = new Companion();

        @NotNull
        public static final Annotations EMPTY;

        static {
            // EMPTY answers every lookup with null, reports isEmpty as true and iterates over
            // nothing. Its hasAnnotation goes through DefaultImpls and so always ends in false.
            EMPTY = new Annotations() {
                @Override
                @Nullable
                public TypedDescriptor findAnnotation(@NotNull FqName fqName) {
                    Intrinsics.f(fqName, "fqName");
                    return null;
                }

                @Override
                public boolean isEmpty() {
                    return true;
                }

                @Override
                @NotNull
                public Iterator<TypedDescriptor> iterator() {
                    return EmptyLists.<TypedDescriptor>emptyList().iterator();
                }

                @Override
                public boolean hasAnnotation(@NotNull FqName fqName) {
                    return Annotations.DefaultImpls.hasAnnotation(this, fqName);
                }

                @Override
                @NotNull
                public String toString() {
                    return "EMPTY";
                }
            };
        }

        @NotNull
        public final Annotations create(@NotNull List<? extends TypedDescriptor> annotations) {
            Intrinsics.f(annotations, "annotations");
            // Any empty list maps to the one shared EMPTY instance rather than to a new wrapper
            // for each call.
            return annotations.isEmpty() ? getEmpty() : new AnnotationsImpl(annotations);
        }

        @NotNull
        public final Annotations getEmpty() {
            return EMPTY;
        }
    }

    public final class DefaultImpls {
        @Nullable
        public static TypedDescriptor findAnnotation(@NotNull Annotations $receiver, @NotNull FqName fqName) {
            Intrinsics.f($receiver, "this");
            Intrinsics.f(fqName, "fqName");
            // Scans in iteration order, so when two descriptors share an FqName, the first one
            // wins. Returns null when none matches or when the receiver is empty.
            Iterator it = $receiver.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (Intrinsics.a(((TypedDescriptor) next).getFqName(), fqName)) {
                    return (TypedDescriptor) next;
                }
            }
            return null;
        }

        public static boolean hasAnnotation(@NotNull Annotations $receiver, @NotNull FqName fqName) {
            Intrinsics.f($receiver, "this");
            Intrinsics.f(fqName, "fqName");
            // Calls the receiver's own findAnnotation, not DefaultImpls.findAnnotation, so an
            // overriding lookup is used.
            return $receiver.findAnnotation(fqName) != null;
        }
    }
}
