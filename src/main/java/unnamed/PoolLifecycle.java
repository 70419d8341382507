package unnamed;

/**
 * What an ObjectPool4 does with its objects: create a new one, prepare one on acquire, reset one
 * on release (both return the object to hand out or keep), and destroy one it drops.
 */
public interface PoolLifecycle<T> {
    T create();

    T onAcquire(T object);

    T onRelease(T object);

    void onDestroy(T object);
}
