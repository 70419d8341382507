/*
 * Wraps a Class object for T. The second constructor accepts any Class through an unchecked cast
 * and ignores its boolean flag.
 */
package unnamed;

import java.io.Serializable;

public abstract class TypeToken<T> extends Box<T> implements Serializable
{

    private static final long serialVersionUID = 1L;
    public static final Object NULL_SENTINEL = new Object();

    public final Class<T> type;

    public TypeToken(Class<T> type)
    {
        this.type = type;
    }

    public TypeToken(Class<?> type, boolean flag)
    {
        this.type = (Class<T>) type;
    }

}
