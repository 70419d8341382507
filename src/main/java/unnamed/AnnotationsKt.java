/*
 * Looks up and wraps Java reflection annotations. findAnnotation scans the array in order and
 * returns the first annotation whose class, mapped to a class id and resolved to a single
 * qualified name, equals the requested name. toAnnotationList wraps every annotation.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnnotationsKt {
    @Nullable
    public static final AnnotationWrapper findAnnotation(@NotNull Annotation[] annotations, @NotNull FqName fqName) {
        Annotation found;
        Intrinsics.checkNotNullParameter(annotations, "<this>");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        int index = 0;
        int length = annotations.length;
        do {
            if (index >= length) {
                found = null;
                break;
            }
            Annotation annotation = annotations[index];
            index++;
            // The resolved name is compared by equals. A non-matching entry continues the scan, so
            // an array with no match runs until index reaches length and yields null.
            if (!Intrinsics.areEqual((Object)ClassIdResolver.resolve(ReflectionUtil.getClassId(ReflectionUtil.getAnnotationClass(annotation))).asSingleFqName(), (Object)fqName)) continue;
            found = annotation;
            break;
        } while (true);
        return found != null ? new AnnotationWrapper(found) : null;
    }

    @NotNull
    public static final List<AnnotationWrapper> toAnnotationList(@NotNull Annotation[] annotations) {
        Intrinsics.checkNotNullParameter(annotations, "<this>");
        // The list is presized to the array length and filled in array order, so an empty array
        // gives an empty list.
        ArrayList<AnnotationWrapper> destination = new ArrayList<>(annotations.length);
        for (Annotation item : annotations) {
            destination.add(new AnnotationWrapper(item));
        }
        return destination;
    }
}
