package unnamed;

import java.io.Serializable;

/**
 * Holds the shared {@link None} instance.
 */
public abstract class NoneHolder {

    /**
     * Serializable so that NONE can be part of serialized objects.
     */
    public static class NoneImpl implements None, Serializable {

        private static final long serialVersionUID = 1L;
    }

    /**
     * Single instance of None.
     */
    public static final None NONE = new NoneImpl();

    /**
     * Method that returns the shared instance of None.
     * 
     * @return the {@link #NONE} instance
     */
    public static None getNone() {
        // Always returns the same instance.
        return NONE;
    }
}
