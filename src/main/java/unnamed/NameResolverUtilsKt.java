/*
 * Helpers that turn an index into a NameResolver's tables into a ClassId or a Name.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class NameResolverUtilsKt {
    @NotNull
    public static final ClassId getClassId(@NotNull NameResolver $this$classId, int index) {
        Intrinsics.f($this$classId, "<this>");
        // The qualified name and the local flag are both read at the same index.
        ClassId classId = ClassId.fromString($this$classId.getQualifiedClassName(index), $this$classId.isLocalClassName(index));
        Intrinsics.e(classId, "fromString(getQualifiedClassName(index), isLocalClassName(index))");
        return classId;
    }

    @NotNull
    public static final Name getKind(@NotNull NameResolver $this$kind, int index) {
        Intrinsics.f($this$kind, "<this>");
        // The Name is built from the resolver's string at index through
        // Name.guessByFirstCharacter.
        Name name = Name.guessByFirstCharacter($this$kind.getString(index));
        Intrinsics.e(name, "guessByFirstCharacter(getString(index))");
        return name;
    }
}
