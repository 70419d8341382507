/*
 * Adapts AbstractCollection to a Kotlin-style size property: subclasses implement getSize, and the
 * final size() forwards to it.
 */
package unnamed;

import java.util.AbstractCollection;

import kotlin.jvm.internal.markers.KMutableCollection;

public abstract class AbstractSizedCollection<E> extends AbstractCollection<E> implements KMutableCollection {
    public abstract int getSize();

    @Override
    public final int size() {
        return this.getSize();
    }
}
