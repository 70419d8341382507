/*
 * Reads the Java module name of a coroutine continuation's class through reflection, with no
 * compile-time reference to java.lang.Module. The three reflective handles are looked up once and
 * stored in the shared static cachedMethods, and every later getModuleName call reuses them. A
 * failed lookup is cached as the FAILED marker, so it is never retried. getModuleName walks from
 * class to module to descriptor to name, and returns null at any step that is missing.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ModuleNameResolver {

    /**
     * Cached reflection handles used to read the module name of a class.
     */
    public static final class ModuleMethods {
        @Nullable
        public final Method getModuleMethod;
        @Nullable
        public final Method getDescriptorMethod;
        @Nullable
        public final Method nameMethod;

        public ModuleMethods(@Nullable Method getModuleMethod, @Nullable Method getDescriptorMethod, @Nullable Method nameMethod) {
            this.getModuleMethod = getModuleMethod;
            this.getDescriptorMethod = getDescriptorMethod;
            this.nameMethod = nameMethod;
        }
    }

    @NotNull
    public static final ModuleNameResolver INSTANCE = new ModuleNameResolver();

    /**
     * Pre-allocated failure marker to represent a failed lookup.
     */
    @NotNull
    public static final ModuleMethods FAILED = new ModuleMethods(null, null, null);

    /**
     * Cached holder for the resolved methods, initialized on first access.
     */
    @Nullable
    public static ModuleMethods cachedMethods;

    /**
     * Looks up Class.getModule, Module.getDescriptor and ModuleDescriptor.name, loading the last
     * two classes through the continuation's class loader. Any exception, such as a missing class
     * or method, stores and returns FAILED instead of propagating. Either result is written to
     * cachedMethods, so callers reach this only while the cache is empty.
     */
    public final ModuleMethods resolveMethods(BaseContinuationImpl continuationImpl) {
        try {
            Method getModuleMethod = Class.class.getDeclaredMethod("getModule");

            Class<?> javaLangModuleClass = continuationImpl.getClass().getClassLoader().loadClass("java.lang.Module");
            Method getDescriptorMethod = javaLangModuleClass.getDeclaredMethod("getDescriptor");

            Class<?> javaLangModuleDescriptorClass = continuationImpl.getClass().getClassLoader().loadClass("java.lang.module.ModuleDescriptor");
            Method nameMethod = javaLangModuleDescriptorClass.getDeclaredMethod("name");

            ModuleMethods methods = new ModuleMethods(getModuleMethod, getDescriptorMethod, nameMethod);
            cachedMethods = methods;
            return methods;

        } catch (Exception ignored) {
            cachedMethods = FAILED;
            return FAILED;
        }
    }

    @Nullable
    public final String getModuleName(@NotNull BaseContinuationImpl continuationImpl) {
        try {
            // Resolves only on the first call; after that the cached holder is reused, whether it
            // succeeded or is FAILED.
            ModuleMethods methods = cachedMethods == null ? resolveMethods(continuationImpl) : cachedMethods;

            // Comparing by identity is enough because the single FAILED instance is what gets
            // stored on failure.
            if (methods == FAILED) {
                return null;
            }

            Object moduleObj = methods.getModuleMethod != null ? methods.getModuleMethod.invoke(continuationImpl.getClass()) : null;
            if (moduleObj == null) {
                return null;
            }

            Object descriptorObj = methods.getDescriptorMethod != null ? methods.getDescriptorMethod.invoke(moduleObj) : null;
            // A class in an unnamed module has no descriptor, so such classes yield null here
            // rather than a name.
            if (descriptorObj == null) {
                return null;
            }

            Object nameObj = methods.nameMethod != null ? methods.nameMethod.invoke(descriptorObj) : null;

            // Any result that is not a String is reported as null.
            return nameObj instanceof String ? (String) nameObj : null;

        } catch (Throwable throwable) {
            // Invocation errors are rethrown unchanged, checked or not; the RuntimeException
            // return type only lets this line be written as a throw.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows reflection failures unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
