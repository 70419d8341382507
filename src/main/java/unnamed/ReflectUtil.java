package unnamed;

/**
 * Reflection shortcuts for platform or vendor classes that may be absent.
 */
public final class ReflectUtil {

    private ReflectUtil() {
    }

    /**
     * The class of that name; throws ClassNotFoundException when the device lacks it.
     */
    public static Class<?> forName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }
}
