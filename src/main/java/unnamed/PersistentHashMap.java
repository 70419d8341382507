/*
 * Immutable hash map built from a persistent vector of buckets, each a persistent list of
 * key/value pairs whose keys share a hash code. Buckets are indexed by the raw hashCode, an absent
 * slot reads as an empty list, and lookups scan a bucket with equals. put returns a new map and
 * leaves this map's fields as they are; the size is carried along rather than recounted.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class PersistentHashMap<K, V> {
    public static final PersistentHashMap<Object, Object> EMPTY = new PersistentHashMap<>(PersistentVector.empty(), 0);
    public final PersistentVector<PersistentList<Pair2<K, V>>> buckets;
    public final int size;

    public PersistentHashMap(PersistentVector<PersistentList<Pair2<K, V>>> persistentVector, int i) {
        this.buckets = persistentVector;
        this.size = i;
    }

    public final PersistentList<Pair2<K, V>> getBucket(int i) {
        PersistentList<Pair2<K, V>> b = this.buckets.get(i);
        return b != null ? b : PersistentList.empty();
    }

    @NotNull
    public static <K, V> PersistentHashMap<K, V> empty() {
        PersistentHashMap emptyMap = EMPTY;
        if (emptyMap == null) {
            throwNullReturn(0);
        }
        return emptyMap;
    }

    /**
     * Always throws an IllegalStateException; the message names minus for code 1 and empty for any
     * other code.
     */
    public static void throwNullReturn(int i) {
        Object[] objArr = new Object[2];
        objArr[0] = "kotlin/reflect/jvm/internal/pcollections/HashPMap";
        objArr[1] = i != 1 ? "empty" : "minus";
        String format = String.format("@NotNull method %s.%s must not return null", objArr);
        IllegalStateException illegalStateException = new IllegalStateException(format);
        throw illegalStateException;
    }

    /**
     * A null key throws from hashCode, and null comes back both for an absent key and for a key
     * mapped to null.
     */
    public V get(Object obj) {
        for (PersistentList bucket = getBucket(obj.hashCode()); bucket != null && bucket.size() > 0; bucket = bucket.tail) {
            Pair2 pair = (Pair2) bucket.head;
            if (pair.first.equals(obj)) {
                return (V) pair.second;
            }
        }
        return null;
    }

    @NotNull
    public PersistentHashMap<K, V> put(K k, V v) {
        PersistentList<Pair2<K, V>> bucket = getBucket(k.hashCode());
        int size2 = bucket.size();
        int index = indexOfKey(bucket, k);
        // Drop an existing entry for the key before prepending the new one
        PersistentList prepend = (index != -1 ? bucket.removeAt(index) : bucket).prepend(new Pair2<>(k, v));
        // The new size swaps the old bucket's length for the new one's: with size 5 and a 2-entry
        // bucket, replacing a key gives 5 - 2 + 2 = 5, and adding a new key gives 5 - 2 + 3 = 6.
        return new PersistentHashMap<>(this.buckets.update(k.hashCode(), prepend), (this.size - size2) + prepend.size());
    }

    /**
     * Returns the key's position counted from the bucket head, or -1 when no entry's key equals
     * obj.
     */
    public static <K, V> int indexOfKey(PersistentList<Pair2<K, V>> list, Object obj) {
        int i = 0;
        while (list != null && list.size() > 0) {
            if (list.head.first.equals(obj)) {
                return i;
            }
            list = list.tail;
            i++;
        }
        return -1;
    }
}
