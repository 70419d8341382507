/*
 * Package fragment for a module and fully qualified name, whose kind is always the shared
 * FragmentKind.Empty instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ModulePackageFragment extends BasePackageFragment {
    public ModulePackageFragment(@NotNull DeclarationDescriptor moduleDescriptor, @NotNull FqName fqName) {
        // A null argument fails here, reported under the names module and fqName.
        Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        super(moduleDescriptor, fqName);
    }

    @Override
    @NotNull
    public FragmentKind.Empty getKind() {
        return FragmentKind.Empty.INSTANCE;
    }
}
