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
        public int compare(byte[] bArr, byte[] bArr2) {
            return bArr.length - bArr2.length;
        }
    };

    public ByteArrayPool(int i) {
        this.lruList = new LinkedList();
        this.sizeSortedBuffers = new ArrayList(64);
        this.sizeLimit = i;
    }

    /**
     * Returns the shortest pooled array of at least i bytes, zeroed, so it may be longer than
     * asked. If none fits, allocates exactly i.
     */
    public synchronized byte[] getBuffer(int i) {
        for (int i2 = 0; i2 < this.sizeSortedBuffers.size(); i2++) {
            byte[] bArr = this.sizeSortedBuffers.get(i2);
            if (bArr.length >= i) {
                this.currentSize -= bArr.length;
                this.sizeSortedBuffers.remove(i2);
                this.lruList.remove(bArr);
                Arrays.fill(bArr, (byte) 0);
                return bArr;
            }
        }
        return new byte[i];
    }

    public synchronized void returnBuffer(byte[] bArr) {
        if (bArr == null) {
            return;
        }
        // Arrays longer than sizeLimit are never pooled.
        if (bArr.length > this.sizeLimit) {
            return;
        }
        this.lruList.add(bArr);
        // Keep the buffers ordered by size
        int binarySearch = Collections.binarySearch(this.sizeSortedBuffers, bArr, sizeComparator);
        // A miss encodes the insertion point as -(point)-1, so -3 becomes index 2 and length order
        // holds.
        if (binarySearch < 0) {
            binarySearch = (-binarySearch) - 1;
        }
        this.sizeSortedBuffers.add(binarySearch, bArr);
        this.currentSize += bArr.length;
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
