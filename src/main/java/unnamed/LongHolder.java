/*
 * Mutable serializable box for one long; toString gives just the number, e.g. "42".
 */
package unnamed;

import java.io.Serializable;

public final class LongHolder implements Serializable {
    public long value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
