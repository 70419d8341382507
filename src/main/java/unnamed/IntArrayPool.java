/*
 * Supplies the int[]-specific parts an ObjectPool needs: a 4-byte element size (Java int is 32
 * bits), a tag, array length and allocation.
 */
package unnamed;

public final class IntArrayPool implements ObjectPool<int[]>{

    @Override
    public int getBytesPerElement() {
        return 4;
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }

    @Override
    public int getLength(int[] arr) {
        return arr.length;
    }

    @Override
    public int[] newArray(int i) {
        return new int[i];
    }
}
