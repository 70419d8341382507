/*
 * Read-only List view over a private copy of the given list, so later changes to the source list
 * do not show through it. Writes fall back to AbstractList, which rejects them.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class ImmutableListWrapper<T> extends AbstractList<T> implements RandomAccess, Serializable {
    public final ArrayList<T> list;

    public ImmutableListWrapper(List<T> list) {
        this.list = new ArrayList<>(list);
    }

    /**
     * When serialized, the instance is replaced by an unmodifiable list over the same elements, so
     * the deserialized object is of that type.
     */
    private Object writeReplace() throws ObjectStreamException {
        return Collections.unmodifiableList(list);
    }

    @Override
    public Object[] toArray() {
        return list.toArray();
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
