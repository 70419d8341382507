package unnamed;

import java.io.Serializable;

public final class Pair2<K, V> implements Serializable {
    public final K first;
    public final V second;

    public Pair2(K key, V value) {
        this.first = key;
        this.second = value;
    }

    /**
     * Null-safe on both halves. Any Pair2 can be equal, whatever its type arguments.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair2)) {
            return false;
        } else {
            Pair2 other = (Pair2) obj;
            return (this.first == null ?
                    other.first == null :
                    this.first.equals(other.first)) &&
                    (this.second == null ?
                            other.second == null :
                            this.second.equals(other.second));
        }
    }

    /**
     * XOR makes (a, b) and (b, a) hash alike, and a pair of equal halves hashes to 0.
     */
    public int hashCode() {
        return (this.first == null ? 0 : this.first.hashCode()) ^
                (this.second == null ? 0 : this.second.hashCode());
    }

    public String toString() {
        return first + "=" + second;
    }
}
