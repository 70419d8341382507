package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Pools byte arrays for reuse, kept sorted by length in sizeSortedBuffers. The pooled total may
 * reach twice sizeLimit before trimming.
 */
public class ByteArrayPool {
    public List<byte[]> lruList;
    public List<byte[]> sizeSortedBuffers;
    public int currentSize = 0;
    public final int sizeLimit;
    public static final Comparator<byte[]> sizeComparator = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] a, byte[] b) {
            return a.length - b.length;
        }
    };

    public ByteArrayPool(int sizeLimit) {
        this.lruList = new LinkedList();
        this.sizeSortedBuffers = new ArrayList(64);
        this.sizeLimit = sizeLimit;
    }

    /**
     * Returns the shortest pooled array of at least length bytes, zeroed, so it may be longer than
     * asked. If none fits, allocates exactly length.
     */
    public synchronized byte[] getBuffer(int length) {
        for (int i = 0; i < this.sizeSortedBuffers.size(); i++) {
            byte[] buffer = this.sizeSortedBuffers.get(i);
            if (buffer.length >= length) {
                this.currentSize -= buffer.length;
                this.sizeSortedBuffers.remove(i);
                this.lruList.remove(buffer);
                Arrays.fill(buffer, (byte) 0);
                return buffer;
            }
        }
        return new byte[length];
    }

    public synchronized void returnBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        // Arrays longer than sizeLimit are never pooled.
        if (buffer.length > this.sizeLimit) {
            return;
        }
        this.lruList.add(buffer);
        // Keep the buffers ordered by size
        int binarySearch = Collections.binarySearch(this.sizeSortedBuffers, buffer, sizeComparator);
        // A miss encodes the insertion point as -(point)-1, so -3 becomes index 2 and length order
        // holds.
        if (binarySearch < 0) {
            binarySearch = (-binarySearch) - 1;
        }
        this.sizeSortedBuffers.add(binarySearch, buffer);
        this.currentSize += buffer.length;
        trimToLimit();
    }

    // Drops the smallest pooled buffers while the pool holds more than twice the limit
    public final synchronized void trimToLimit() {
        while (this.currentSize > this.sizeLimit * 2) {
            byte[] remove = this.sizeSortedBuffers.remove(0);
            this.lruList.remove(remove);
            this.currentSize -= remove.length;
        }
    }
}
