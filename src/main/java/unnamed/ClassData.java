/*
 * Bundles four non-null parts that describe one class: a name resolver, its proto, a metadata
 * version and a source element. The fields are fixed at construction. equals, hashCode and
 * toString cover all four. The componentN accessors return them in constructor order, so Kotlin
 * destructuring sees that same order.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClassData {
    @NotNull
    public final NameResolver nameResolver;
    @NotNull
    public final ClassProto classProto;
    @NotNull
    public final MetadataVersion metadataVersion;
    @NotNull
    public final SourceElement sourceElement;

    public ClassData(@NotNull NameResolver nameResolver, @NotNull ClassProto classProto, @NotNull MetadataVersion metadataVersion, @NotNull SourceElement sourceElement) {
        // Each argument is null-checked before any field is set, so a built ClassData never holds
        // null and hashCode can call each field directly.
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        Intrinsics.checkNotNullParameter(classProto, "classProto");
        Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
        Intrinsics.checkNotNullParameter(sourceElement, "sourceElement");
        this.nameResolver = nameResolver;
        this.classProto = classProto;
        this.metadataVersion = metadataVersion;
        this.sourceElement = sourceElement;
    }

    @NotNull
    public final NameResolver component1() {
        return this.nameResolver;
    }

    @NotNull
    public final ClassProto component2() {
        return this.classProto;
    }

    @NotNull
    public final MetadataVersion component3() {
        return this.metadataVersion;
    }

    @NotNull
    public final SourceElement component4() {
        return this.sourceElement;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassData)) {
            return false;
        }
        ClassData classData = (ClassData) obj;
        // Two instances are equal only when all four parts are pairwise equal by their own equals,
        // which matches the fields that hashCode uses.
        return Intrinsics.areEqual(this.nameResolver, classData.nameResolver) && Intrinsics.areEqual(this.classProto, classData.classProto) && Intrinsics.areEqual(this.metadataVersion, classData.metadataVersion) && Intrinsics.areEqual(this.sourceElement, classData.sourceElement);
    }

    @Override
    public int hashCode() {
        int hashCode = this.nameResolver.hashCode();
        // Base-31 polynomial hash over the four parts in field order, which wraps on int overflow.
        // With part hashes 1, 2, 3 and 4 it gives ((1*31+2)*31+3)*31+4 = 31810.
        return (((((hashCode * 31) + this.classProto.hashCode()) * 31) + this.metadataVersion.hashCode()) * 31) + this.sourceElement.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "ClassData(nameResolver=" + this.nameResolver + ", classProto=" + this.classProto + ", metadataVersion=" + this.metadataVersion + ", sourceElement=" + this.sourceElement + ")";
    }
}
