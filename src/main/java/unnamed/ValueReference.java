/*
 * Interface adding no members to ReflectCallable, keeping the value type V.
 */
package unnamed;

public interface ValueReference<V> extends ReflectCallable<V> {
}
