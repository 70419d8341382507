/*
 * Key and value typed interface that declares no methods.
 */
package unnamed;

public interface KeyValueStore<K, V> {
}
