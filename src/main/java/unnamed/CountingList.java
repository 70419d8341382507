/*
 * Every write goes to the backing list first and then republishes the list's size into the
 * inherited counter. Reads other than size and isEmpty go directly to the backing list. Equality
 * and hashing also use the backing list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A list backed by an ArrayList that mirrors the list's size in this AtomicInteger,
 * so size() and isEmpty() read the stored count instead of the list.
 *
 * @param <T> the element type
 */
public final class CountingList<T> extends AtomicInteger implements List<T>, RandomAccess {

    private static final long serialVersionUID = 3972397474470203923L;

    /**
     * Holds the elements. The inherited AtomicInteger value is kept equal to this list's size
     * after each size-changing call in this class.
     */
    public final ArrayList<T> items = new ArrayList<>();

    // Size-changing operations lazySet the new size

    @Override
    public boolean add(T e) {
        boolean v = items.add(e);
        // lazySet stores the size as an ordered write, without a full volatile write. For example,
        // adding to an empty list makes items.size() 1, and size() then returns 1.
        lazySet(items.size());
        return v;
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        boolean v = items.addAll(c);
        lazySet(items.size());
        return v;
    }

    @Override
    public void clear() {
        items.clear();
        // Clearing always leaves zero elements, so the count is set to 0 directly instead of being
        // read back from the list.
        lazySet(0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object obj) {
        // Two CountingLists compare by their backing lists. Any other object is compared against
        // the backing list, so a CountingList holding [a, b] equals a plain List holding [a, b].
        if (obj instanceof CountingList) {
            return items.equals(((CountingList<T>)obj).items);
        }
        return items.equals(obj);
    }

    @Override
    public ListIterator<T> listIterator() {
        return items.listIterator();
    }

    @Override
    public boolean remove(Object o) {
        boolean v = items.remove(o);
        lazySet(items.size());
        return v;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean v = items.removeAll(c);
        lazySet(items.size());
        return v;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        // For example, with items [a, b, c], retainAll([b]) leaves one element, so lazySet(1)
        // follows.
        boolean v = items.retainAll(c);
        lazySet(items.size());
        return v;
    }

    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    // Read operations

    @Override
    public ListIterator<T> listIterator(int index) {
        return items.listIterator(index);
    }

    @Override
    public <E> E[] toArray(E[] array) {
        return items.toArray(array);
    }

    // Modifying, indexed operations: must update the stored size

    @Override
    public void add(int index, T element) {
        items.add(index, element);
        lazySet(items.size());
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        boolean v = items.addAll(index, c);
        lazySet(items.size());
        return v;
    }

    @Override
    public T remove(int index) {
        T v = items.remove(index);
        lazySet(items.size());
        return v;
    }

    // Read operations

    @Override
    public boolean contains(Object o) {
        return items.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return items.containsAll(c);
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        // Reads the stored count, not items.isEmpty(). It agrees with the list whenever the last
        // size-changing call went through this class.
        return get() == 0;
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return items.lastIndexOf(o);
    }

    // Modifying operation without size change: the stored size stays

    @Override
    public T set(int index, T element) {
        return items.set(index, element);
    }

    @Override
    public int size() {
        // Returns the counter value that the size-changing methods above maintain.
        return get();
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        return items.subList(fromIndex, toIndex);
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
