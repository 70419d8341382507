/*
 * Set of non-null objects stored directly in a power-of-two array, located by hashing and then
 * probing forward one slot at a time. add inserts an element and doubles the table once size
 * reaches threshold. remove relies on shiftBackDelete to keep every entry reachable from its home
 * slot without tombstones. resize changes mask, threshold and table together.
 */
package unnamed;

import io.reactivex.internal.util.Pow2;

// Open-addressing hash set with linear probing
public final class ObjectHashSet<T> {
    public int mask;
    public final float loadFactor;
    public int size;
    public T[] table;
    public int threshold;

    public ObjectHashSet() {
        this(16, 0.75f);
    }

    public ObjectHashSet(int expectedSize, float loadFactor) {
        this.loadFactor = loadFactor;
        // Capacity rounds up to a power of two so that hash & mask picks a slot. For example, an
        // expected size of 10 gives 16 slots, mask 15 and threshold 12 at load 0.75.
        int n = Pow2.roundToPowerOfTwo(expectedSize);
        this.mask = n - 1;
        this.threshold = (int) (n * loadFactor);
        this.table = (T[]) new Object[n];
    }

    public Object[] getTable() {
        return this.table;
    }

    public boolean add(T value) {
        T[] a = this.table;
        int mask = this.mask;
        // A null value throws here when hashCode is called.
        int pos = hash(value.hashCode()) & mask;
        T curr = a[pos];
        if (curr != null) {
            if (curr.equals(value)) {
                return false;
            }
            do {
                pos = (pos + 1) & mask;
                curr = a[pos];
                if (curr == null) {
                    break;
                }
                if (curr.equals(value)) {
                    return false;
                }
            } while (true);
        }
        a[pos] = value;
        this.size++;
        // Checked after inserting, so a 16-slot table at load 0.75 grows as the 12th element goes
        // in, and a free slot always remains for a probe to stop on.
        if (this.size >= this.threshold) {
            resize();
        }
        return true;
    }

    public void resize() {
        T[] objs = this.table;
        int j = objs.length;
        int newCap = j << 1;
        int newMask = newCap - 1;
        Object[] newTab = new Object[newCap];
        // Scans the old table backwards from its end, counting down the size, so it stops after
        // the last live entry instead of visiting the remaining slots.
        for (int remaining = this.size; remaining > 0; remaining--) {
            T curr;
            do {
                j--;
                curr = objs[j];
            } while (curr == null);
            int pos = hash(curr.hashCode()) & newMask;
            while (newTab[pos] != null) {
                pos = (pos + 1) & newMask;
            }
            newTab[pos] = curr;
        }
        this.mask = newMask;
        this.threshold = (int) (newCap * this.loadFactor);
        this.table = (T[]) newTab;
    }

    public boolean remove(T o) {
        T[] a = this.table;
        int mask = this.mask;
        int pos = hash(o.hashCode()) & mask;
        T curr = a[pos];
        if (curr != null) {
            if (curr.equals(o)) {
                return shiftBackDelete(pos, a, mask);
            }
            do {
                pos = (pos + 1) & mask;
                curr = a[pos];
                if (curr == null) {
                    return false;
                }
            } while (!curr.equals(o));
            return shiftBackDelete(pos, a, mask);
        }
        return false;
    }

    // Removes the entry at pos and shifts later entries back so probe chains stay unbroken
    public boolean shiftBackDelete(int pos, T[] a, int mask) {
        this.size--;
        while (true) {
            int next = pos + 1;
            while (true) {
                next &= mask;
                T curr = a[next];
                if (curr == null) {
                    a[pos] = null;
                    return true;
                }
                int slot = hash(curr.hashCode()) & mask;
                // Moves curr back into pos when its home slot is not cyclically within (pos,
                // next]. For example, with mask 15, pos 3 and next 5, home slot 2 moves it while
                // home slot 4 leaves it in place. The reversed test covers wrap-around, when next
                // has passed the end of the table.
                if (pos <= next ? pos >= slot || slot > next : pos >= slot && slot > next) {
                    a[pos] = curr;
                    pos = next;
                    break;
                }
                next++;
            }
        }
    }

    // Multiplies by the golden ratio constant and folds the high bits into the low bits
    public static int hash(int x) {
        int h = x * (-1640531527);
        return h ^ (h >>> 16);
    }
}
