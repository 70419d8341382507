/*
 * Enum of five places a piece of data can come from.
 */
package unnamed;

public enum DataSource2 {
    NETWORK,
    DISK_CACHE,
    LOCAL,
    MEMORY_CACHE,
    MEMORY;

    DataSource2() {
    }
}
