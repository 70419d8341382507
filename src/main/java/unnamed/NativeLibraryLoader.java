package unnamed;

/**
 * Loads the app's native libraries by name through a Callback2 (AndroidLibraryLoader: the
 * system loader and the device's ABIs).
 */
public final class NativeLibraryLoader {

    /** How libraries are found and loaded on this platform. */
    public interface Callback2 {
        void loadLibraryPath(String path);

        void loadLibrary(String name);

        String getLibraryBaseName(String fileName);

        String[] getSupportedAbis();

        String mapLibraryName(String name);
    }

    private static Callback2 loader = new AndroidLibraryLoader();

    private NativeLibraryLoader() {
    }

    /** "foo" and "libfoo.so" both load libfoo.so. */
    public static synchronized void load(String name) {
        String fileName = loader.mapLibraryName(name);
        loader.loadLibrary(loader.getLibraryBaseName(fileName));
    }
}
