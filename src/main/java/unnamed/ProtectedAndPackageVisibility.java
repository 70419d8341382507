/*
 * A singleton visibility value named protected_and_package, which compares itself against other
 * i66 values and returns h66.g.c from d().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProtectedAndPackageVisibility extends i66 {
    /**
     * Returns 0 when px1.a matches the two values and null against h66.b.c; otherwise it returns 1
     * or -1, depending on h66.a.b.
     */
    @Nullable @Override public Integer a(@NotNull i66 visibility) {
        if (px1.a(this, visibility)) return 0;
        if (visibility == h66.b.c) return null;
        return h66.a.b(visibility) ? 1 : -1;
    }

    public ProtectedAndPackageVisibility() {
        super("protected_and_package", true);
    }

    @NotNull
    public static final ProtectedAndPackageVisibility PROTECTED_AND_PACKAGE;

    @NotNull @Override public String b() {
        return "protected/*protected and package*/";
    }

    @NotNull @Override public i66 d() {
        return h66.g.c;
    }

    static {
        PROTECTED_AND_PACKAGE = new ProtectedAndPackageVisibility();
    }
}
