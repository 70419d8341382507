/*
 * Marker interface that fixes the ReusablePool element type to byte arrays and adds no members.
 */
package unnamed;

public interface ByteArrayResult extends ReusablePool<byte[]> {
}
