package unnamed;

import com.quaronia.common.network.ThreadMode;

import java.lang.reflect.Method;

/**
 * Reads the ThreadMode a network callback is marked with.
 */
public final class ThreadModeUtils {

    private ThreadModeUtils() {
    }

    /**
     * True when the method is marked to run on a worker thread, so it may be called on the
     * current network thread instead of being posted.
     */
    public static boolean isWorkerMethod(Method method) {
        if (method == null) {
            return false;
        }
        ThreadMode mode = method.getAnnotation(ThreadMode.class);
        return mode != null && mode.value() == ThreadMode.Type.WORKER;
    }
}
