/*
 * Supplies package descriptors by fully qualified name and keeps built descriptors in a memoized
 * cache. The constructor builds a module context from the given components with default settings,
 * and that context's storage creates the cache. getOrCreatePackage asks the context's finder for
 * package data on every call, even for names already cached. A null finder result returns null
 * without touching the cache; otherwise the cache is handed a PackageInitializer that can build
 * the descriptor. The three listener methods all route through getOrCreatePackage.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class LazyPackageProvider implements ItemsChangeListener {
    @NotNull
    public final ModuleContext resolveContext;
    @NotNull
    public final MemoizedCache<FqName, LazyPackageDescriptor> packageCache;

    public LazyPackageProvider(@NotNull ComponentRegistry components) {
        Intrinsics.checkNotNullParameter(components, "components");
            UpstreamHubsSettings settings = UpstreamHubsSettings.Default.INSTANCE;
        this.resolveContext = new ModuleContext(
            components, 
            settings, 
            PackageCacheFactory.create(null));
        this.packageCache = this.resolveContext.getStorage().createCache();
    }

    public final LazyPackageDescriptor getOrCreatePackage(FqName fqName) {
            ClassDataFinder it = this.resolveContext.getComponents().getFinder().findPackage(fqName);
            if (it == null) {
                return null;
            }
            // The initializer captures this call's finder result, so a newly built descriptor uses
            // the data found just now.
            return packageCache.computeIfAbsent(fqName, new PackageInitializer(it));
    }
    
    /**
     * Zero-argument lambda that builds a descriptor from the enclosing provider's context and the
     * captured finder result.
     */
    final class PackageInitializer extends Lambda<LazyPackageDescriptor> implements Supplier2<LazyPackageDescriptor> {
        private final ClassDataFinder it;
        public PackageInitializer(ClassDataFinder it) {
            super(0);
            this.it = it;
        }
        @Override
        @NotNull
        public final LazyPackageDescriptor invoke() {
            return new LazyPackageDescriptor(LazyPackageProvider.getContext(LazyPackageProvider.this), it);
        }
    }
    
    /**
     * Static accessor the inner initializer uses to reach the enclosing provider's context.
     */
    public static final ModuleContext getContext(LazyPackageProvider provider) {
        return provider.resolveContext;
    }

    @Override
    public void onItemsChanged(@NotNull FqName fqName, @NotNull Collection<SyncItem> packageFragments) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(packageFragments, "packageFragments");
        CollectionUtils2.addIfNotNull(packageFragments, getOrCreatePackage(fqName));
    }

    @Override
    @NotNull
    public List<LazyPackageDescriptor> getPackageFragments(@NotNull FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return EmptyLists.listOfNotNull(getOrCreatePackage(fqName));
    }

    @Override
    @NotNull
    public List<FqName> getSubPackageNames(@NotNull FqName fqName, @NotNull Function1<? super Name, Boolean> nameFilter) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        LazyPackageDescriptor descriptor = getOrCreatePackage(fqName);
        List<FqName> list = descriptor ==null? null : descriptor.getSubPackageFqNames();
        List<FqName> subPackages = list;
        // A missing package and a descriptor with a null sub-package list both produce an empty
        // list. The name filter is not applied.
        return subPackages == null ? EmptyLists.emptyList() : subPackages;
    }
}
