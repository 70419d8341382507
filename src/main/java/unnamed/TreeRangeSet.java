/*
 * Keeps TextItem entries either in a TreeSet sorted by a RangeSet.Ordering or, in mode 4, in a
 * plain LinkedList, and answers time-window queries over them. sizeCounter is kept by hand next to
 * the collection by setItems, add, remove, visit and clear, and size reads only the counter. Time
 * windows come from SortedSet.subSet between two marker items whose times are set to the bounds.
 * viewSubRange caches its result in a child TreeRangeSet that shares this object's lock, while
 * copySubRange copies the window into a standalone list-backed set.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public class TreeRangeSet implements RangeSet {
    public Collection<TextItem> items;
    public volatile AtomicInteger sizeCounter = new AtomicInteger(0);
    /**
     * Handed to subView, so one monitor guards both a parent and its cached window.
     */
    public Object lock = new Object();
    public RangeSet.Ordering ordering;
    /**
     * 4 selects the LinkedList form; 0, 1 and 2 pick the ordering in the constructor.
     */
    public int mode = 0;
    /**
     * Cached result of viewSubRange, bounded by startMarker and endMarker; subRange uses subStart
     * and subEnd instead, so neither query moves the other's bounds.
     */
    public TreeRangeSet subView;
    public TextItem subStart;
    public TextItem subEnd;
    public TextItem startMarker;
    public TextItem endMarker;
    public boolean synchronizedMode;

    public void setItems(final Collection<TextItem> items2) {

        // In synchronized non-list mode, the existing sorted collection is refilled under the lock
        // so it keeps its ordering; otherwise the reference itself is replaced, and a subSet
        // argument then leaves this object holding a live view of the parent.
        if (this.synchronizedMode && this.mode != 4) {
            synchronized (this.lock) {
                this.items.clear();
                this.items.addAll(items2);
            }
        } else {
            this.items = items2;
        }
        // Any List argument switches this set to list mode, even if it started out sorted.
        if (this.items instanceof List) {
            this.mode = 4;
        }
        // The counter is reset from the new contents; a null collection counts as 0.
        this.sizeCounter.set(this.items == null ? 0 : this.items.size());
    }

    @Override
    public boolean isEmpty() {
        return this.items == null || this.items.isEmpty();
    }

    @Override
    public RangeSet viewSubRange(final long sTimestamp, final long eTimestamp) {
        // Returns null, not an empty set, when the collection is unset or empty.
        if (this.items == null || this.items.size() == 0) {
            return null;
        }
        if (this.subView == null) {
            // List mode has no ordering to cut by, so the child holds the same elements and is
            // returned whole for any bounds.
            if (this.mode == 4) {
                (this.subView = new TreeRangeSet(4)).lock = this.lock;
                synchronized (this.lock) {
                    this.subView.setItems(this.items);
                }
            } else {
                (this.subView = new TreeRangeSet(this.synchronizedMode)).lock = this.lock;
            }
        }
        if (this.mode == 4) {
            return this.subView;
        }
        if (this.startMarker == null) {
            this.startMarker = this.createMarker("start");
        }
        if (this.endMarker == null) {
            this.endMarker = this.createMarker("end");
        }
        // Reuses the cached child when the requested window lies inside the previous one: after
        // [100, 500], a request for [200, 400] returns the [100, 500] contents unchanged, so
        // callers must tolerate extra items.
        if (this.subView != null && sTimestamp - this.startMarker.getTime() >= 0L && eTimestamp <= this.endMarker.getTime()) {
            return this.subView;
        }
        // Otherwise the markers move to the new bounds, and the child is refilled with the items
        // from startMarker up to, but not including, endMarker under the ordering.
        this.startMarker.setTime(sTimestamp);
        this.endMarker.setTime(eTimestamp);
        synchronized (this.lock) {
            this.subView.setItems(((SortedSet) this.items).subSet((Object) this.startMarker, (Object) this.endMarker));
        }
        return this.subView;
    }

    public final TextItem createMarker(final String desc) {
        return new MarkerEntry(desc);
    }

    @Override
    public RangeSet copySubRange(final long sTimestamp, final long eTimestamp) {
        // Copying into a LinkedList detaches the result from this set, and because the copy is a
        // List, the new set takes list mode.
        final Collection<TextItem> rangeSet = this.subRange(sTimestamp, eTimestamp);
        if (rangeSet == null || rangeSet.isEmpty()) {
            return null;
        }
        final Collection<TextItem> list = new LinkedList<TextItem>(rangeSet);
        return new TreeRangeSet(list);
    }

    public final Collection<TextItem> subRange(final long sTimestamp, final long eTimestamp) {
        // List mode cannot be cut by time, so it yields null, as does an empty set.
        if (this.mode == 4) {
            return null;
        }
        if (this.items == null || this.items.size() == 0) {
            return null;
        }
        if (this.subView == null) {
            (this.subView = new TreeRangeSet(this.synchronizedMode)).lock = this.lock;
        }
        if (this.subStart == null) {
            this.subStart = this.createMarker("start");
        }
        if (this.subEnd == null) {
            this.subEnd = this.createMarker("end");
        }
        this.subStart.setTime(sTimestamp);
        this.subEnd.setTime(eTimestamp);
        // Returns SortedSet.subSet's live view, so later adds and removes on this set show through
        // it.
        return ((SortedSet) this.items).subSet((Object) this.subStart, (Object) this.subEnd);
    }

    @Override
    public void visit(final Visitor<? super TextItem, ?> visitor) {
        visitor.begin();
        final Iterator<TextItem> i = this.items.iterator();
        while (i.hasNext()) {
            final TextItem entry = i.next();
            if (entry == null) {
                continue;
            }
            // Codes from visitItem: 1 stops, 2 removes the item and continues, 3 removes it and
            // stops, and anything else continues; null entries are skipped. Unlike
            // visitSynchronized, this takes no lock.
            final int op = visitor.visitItem(entry);
            if (op == 1) {
                break;
            }
            if (op == 3) {
                i.remove();
                this.sizeCounter.decrementAndGet();
                break;
            }
            if (op == 2) {
                i.remove();
                this.sizeCounter.decrementAndGet();
            }
        }
        visitor.end();
    }

    @Override
    public void visitSynchronized(final Visitor<? super TextItem, ?> visitor) {
        synchronized (this.lock) {
            this.visit(visitor);
        }
    }

    @Override
    public int size() {
        // Reads the counter rather than the collection, so it reflects only changes made through
        // this class.
        return this.sizeCounter.get();
    }

    @Override
    public Object getLock() {
        return this.lock;
    }

    @Override
    public TextItem first() {
        if (this.items == null || this.items.isEmpty()) {
            return null;
        }
        // List mode reads the ends of the linked list in insertion order; sorted mode uses the
        // first and last items under the ordering.
        if (this.mode == 4) {
            return (TextItem) ((LinkedList) items).peek();
        }
        final SortedSet<TextItem> static1 = (SortedSet<TextItem>) this.items;
        return (TextItem) static1.first();
    }

    @Override
    public TextItem last() {
        if (this.items == null || this.items.isEmpty()) {
            return null;
        }
        if (this.mode == 4) {
            return (TextItem) ((LinkedList) items).peekLast();
        }
        final SortedSet<TextItem> static1 = (SortedSet<TextItem>) this.items;
        return (TextItem) static1.last();
    }

    @Override
    public boolean contains(final TextItem item) {
        return this.items != null && this.items.contains(item);
    }

    @Override
    public boolean add(final TextItem data) {
        // Returns false for a null collection, for an element the collection refuses (a TreeSet
        // refuses one its ordering ranks equal to an existing item), or when add throws; the
        // exception is printed, not rethrown.
        synchronized (this.lock) {
            if (this.items == null) {
                return false;
            }
            try {
                if (this.items.add(data)) {
                    this.sizeCounter.incrementAndGet();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }
    }

    @Override
    public boolean remove(final TextItem data) {
        if (data == null) {
            return false;
        }
        // The marked flag is cleared even if the item turns out not to be in this set.
        if (data.isMarked()) {
            data.setMarked(false);
        }
        synchronized (this.lock) {
            if (this.items.remove(data)) {
                this.sizeCounter.decrementAndGet();
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void clear() {
        synchronized (this.lock) {
            if (this.items != null) {
                this.items.clear();
                this.sizeCounter.set(0);
            }
        }
        // Dropping subView and renewing both markers makes the next viewSubRange rebuild the child
        // from scratch.
        if (this.subView != null) {
            this.subView = null;
            this.startMarker = this.createMarker("start");
            this.endMarker = this.createMarker("end");
        }
    }

    public TreeRangeSet() {
        this(0, false);
    }

    public TreeRangeSet(final int mode) {
        this(mode, false);
    }

    public TreeRangeSet(final boolean synchronizedMode) {
        this(0, synchronizedMode);
    }

    public TreeRangeSet(final int mode, final boolean synchronizedMode) {
        this(mode, synchronizedMode, null);
    }

    public TreeRangeSet(final int mode, final boolean synchronizedMode, RangeSet.Ordering ordering) {
        // Mode 0 keeps a caller's ordering or falls back to the default; modes 1 and 2 use their
        // own ordering and ignore the argument.
        if (mode == 0) {
            if (ordering == null) {
                ordering = new RangeSet.DefaultOrdering(synchronizedMode);
            }
        } else if (mode == 1) {
            ordering = new RangeSet.SecondaryOrdering(synchronizedMode);
        } else if (mode == 2) {
            ordering = new RangeSet.TertiaryOrdering(synchronizedMode);
        } else {
            ordering = null;
        }
        // List mode needs no ordering and leaves synchronizedMode false.
        if (mode == 4) {
            this.items = new LinkedList<TextItem>();
        } else {
            this.synchronizedMode = synchronizedMode;
            ordering.setSynchronized(synchronizedMode);
            this.items = new TreeSet<TextItem>(ordering);
            this.ordering = ordering;
        }
        this.mode = mode;
        this.sizeCounter.set(0);
    }

    public TreeRangeSet(final Collection<TextItem> dataSet) {
        // Uses the given collection directly as its store, since synchronizedMode is false here.
        // Mode becomes 4 if the collection is a List and stays 0 otherwise, and the set gets its
        // own fresh lock.
        this.setItems(dataSet);
    }
}
