/*
 * One shared instance, created when the nested Holder class is first initialized, normally on the
 * first getInstance call; the raw HashMap inside has no locking of its own.
 */
package unnamed;

import java.util.HashMap;

public final class SingletonCache {

    public HashMap entries = new HashMap<>();

    public static synchronized SingletonCache getInstance() {
        return SingletonCache.Holder.INSTANCE;
    }

    public static final class Holder {

        public static final SingletonCache INSTANCE = new SingletonCache();
    }
}
