/*
 * Weak reference that also declares Serializable and adds no fields or methods.
 */
package unnamed;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class WeakRef<E> extends WeakReference<E> implements Serializable
{
    public WeakRef(E referent) {
        super(referent);
    }
}
