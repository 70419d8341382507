/*
 * Pool policy for plain byte arrays, reporting sizes and creating arrays under the "ByteArrayPool"
 * tag.
 */
package unnamed;

public final class ByteArrayPoolPolicy implements ObjectPool<byte[]> {

    @Override
    public int getElementSizeInBytes() {
        // Each element is one byte, so an array's size in bytes equals its length.
        return 1;
    }

    @Override
    public int getArrayLength(byte[] bytes) {
        return bytes.length;
    }

    @Override
    public byte[] newArray(int size) {
        return new byte[size];
    }

    @Override
    public String getTag() {
        return "ByteArrayPool";
    }
}
