/*
 * Tests whether a throwable's class, or any superclass, has one fixed canonical name. Also
 * rethrows any throwable, checked or not, without declaring it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ThrowableUtilsKt {
    public static final boolean isProcessCanceledException(@NotNull Throwable th) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        Class<?> cls = th.getClass();
        // Matching by name means the named class need not be loadable; the walk ends after Object,
        // whose superclass is null.
        do {
            if (Intrinsics.areEqual(cls.getCanonicalName(), "com.intellij.openapi.progress.ProcessCanceledException")) {
                return true;
            }
            cls = cls.getSuperclass();
        } while (cls != null);
        return false;
    }

    @NotNull
    public static final RuntimeException rethrowUnchecked(@NotNull Throwable e) {
        try {
            Intrinsics.checkNotNullParameter(e, "e");
            throw e;
        } catch (Throwable thrown) {
            // Everything thrown in the try, including the null check's own exception, goes through
            // sneakyThrow. The RuntimeException return type lets callers write throw
            // rethrowUnchecked(e), though it never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable is thrown as is.
        throw (T) thrown;
    }
}
