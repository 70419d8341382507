package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Immutable singly linked list. prepend and remove return new lists that share their unchanged
 * tails.
 */
public final class PersistentList<E> implements Iterable<E> {
  /**
   * An empty generic list.
   */
  public static final PersistentList<Object> EMPTY_ = new PersistentList<Object>();

  /** Returns the singleton instance of an empty linked list. */
  @SuppressWarnings("unchecked")
  public static <E> PersistentList<E> empty() {
    // The empty list holds no element, so the unchecked cast never yields a wrongly typed element.
    return (PersistentList<E>) EMPTY_;
  }

  public static int sizeOf(PersistentList<?> list) {
    return list.length;
  }

  /** Returns the computed length of the list. */
  public int size() {
    return length;
  }

  /** Returns the element at the given index within the list. */
  public E get(int index) {
    if (index < 0 || index > length) {
      throw new IndexOutOfBoundsException();
    }
    try {
      return iteratorFrom(index).next();
    } catch (NoSuchElementException ignored) {
      throw new IndexOutOfBoundsException("Index: " + index);
    }
  }

  /** Returns a new list that prepends the given element to this list. */
  public PersistentList<E> prepend(E e) {
    // Constant time. This list becomes the shared, unchanged tail.
    return new PersistentList<E>(e, this);
  }

  /** Returns a new list without the first occurrence of the element at the given index. */
  public PersistentList<E> removeAt(int index) {
    return remove(get(index));
  }

  /**
   * Returns a new list that removes the given element from this list.
   * If there are multiple occurences of the same element, only the first
   * occurence is removed.
   */
  public final PersistentList<E> remove(Object e) {
    if (length == 0) {
      return this;
    }
    if (head.equals(e)) {
      return tail;
    }
    PersistentList<E> newTail = tail.remove(e);
    // An unchanged tail means no match, so this list is reused rather than copied.
    if (newTail == tail) {
      return this;
    }
    return new PersistentList<E>(head, newTail);
  }

  @Override public Iterator<E> iterator() {
    return iteratorFrom(0);
  }

  public final Iterator<E> iteratorFrom(int index) {
    return new NodeIterator<E>(dropFirst(index));
  }

  /**
   * index == length is allowed and returns the empty list. Example: [a, b, c].dropFirst(2) gives
   * [c].
   */
  public final PersistentList<E> dropFirst(int index) {
    if (index < 0 || index > length) {
      throw new IndexOutOfBoundsException();
    }
    if (index == 0) {
      return this;
    }
    return tail.dropFirst(index - 1);
  }

  /**
   * Default constructor for an empty persistent list.
   */
  public PersistentList() {
    length = 0;
    head = null;
    tail = null;
  }

  /**
   * Creates a new cons cell for a list, incrementing the "computed" length of
   * the list based on the length of the tail.
   */
  public PersistentList(E head, PersistentList<E> tail) {
    this.head = head;
    this.tail = tail;
    this.length = tail.length + 1;
  }

  /**
   * Class used for iterating over a linked list node. When
   * constructed, this can be initialized to a particular node in the list and
   * will iterate sequentially from that node to the end of the list.
   */
  public static class NodeIterator<E> implements Iterator<E> {
    public NodeIterator(PersistentList<E> list) {
      node = list;
    }

    @Override public E next() {
      E curElement = node.head;
      node = node.tail;
      return curElement;
    }

    @Override public boolean hasNext() {
      // Iteration ends on reaching a node of length 0.
      return sizeOf(node) > 0;
    }

    /**
     * The list is immutable, so removal through the iterator is not allowed.
     */
    @Override public void remove() {
      throw new UnsupportedOperationException();
    }

    /** The current node of the list. */
    public PersistentList<E> node;
  }


  /**
   * The head of the list, which is the current element in the linked list
   * chain. If this instance is the empty list, the value is null and should
   * not be used.
   */
  public final E head;

  /**
   * The pointer to the tail (or rest) of the list, which is another list.
   * If this instance is the empty list, the value is null.
   */
  public final PersistentList<E> tail;

  /** The computed length of the list. */
  public final int length;
}
