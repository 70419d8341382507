/*
 * Immutable serializable wrapper for one boolean with shared TRUE and FALSE instances, where
 * DEFAULT is FALSE. No equals is defined, so compare value, not references.
 */
package unnamed;

import java.io.Serializable;

public class BooleanFlag implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final BooleanFlag FALSE = new BooleanFlag(false);
    public static final BooleanFlag TRUE = new BooleanFlag(true);
    public static final BooleanFlag DEFAULT;
    public final boolean value;

    public BooleanFlag(boolean value) {
        this.value = value;
    }

    static {
        DEFAULT = FALSE;
    }
}
