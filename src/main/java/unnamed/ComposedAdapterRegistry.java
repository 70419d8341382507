/*
 * Keeps an ordered list of child adapters, each paired with a tag at the same position, plus a
 * list of the distinct adapters with one observer per distinct adapter at matching positions.
 * Adding the same adapter more than once yields one tag per addition but a single observer,
 * registered once, that holds all of those tags. Removing a tag drops the observer and unregisters
 * it only after its last tag is gone. The static pack and unpack helpers combine two ints into one
 * long and split it again.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.adapter.BridgeAdapterDataObserver;
import com.h6ah4i.android.widget.advrecyclerview.composedadapter.ComposedChildAdapterTag;

import java.util.ArrayList;
import java.util.List;

public class ComposedAdapterRegistry {
    /**
     * adapters and tags are parallel lists indexed by position, while uniqueAdapters and observers
     * are parallel lists indexed by distinct adapter, so each pair must always be changed
     * together.
     */
    public List<RecyclerView.Adapter> adapters;
    public List<RecyclerView.Adapter> uniqueAdapters;
    public List<ComposedAdapterObserver> observers;
    public List<ComposedChildAdapterTag> tags;
    public BridgeAdapterDataObserver.Subscriber subscriber;

    public static long NO_ID = -1L;

    public ComposedAdapterRegistry(@NonNull BridgeAdapterDataObserver.Subscriber subscriber) {
        this.subscriber = subscriber;
        this.adapters = new ArrayList<>();
        this.uniqueAdapters = new ArrayList<>();
        this.observers = new ArrayList<>();
        this.tags = new ArrayList<>();
    }

    @NonNull
    public ComposedChildAdapterTag addAdapter(@NonNull RecyclerView.Adapter adapter, int index) {
        final ComposedChildAdapterTag tag = new ComposedChildAdapterTag();

        // add mapping ref
        adapters.add(index, adapter);
        tags.add(index, tag);

        // A hit means this adapter already has a registered observer, which is reused so the
        // adapter never gets a second observer and its changes are not reported twice.
        final int subAdapterIndex = uniqueAdapters.indexOf(adapter);
        ComposedAdapterObserver observer;

        if (subAdapterIndex >= 0) {
            observer = observers.get(subAdapterIndex);
        } else {
            // new adapter
            observer = new ComposedAdapterObserver(subscriber, adapter);
            observers.add(observer);
            uniqueAdapters.add(adapter);
            adapter.registerAdapterDataObserver(observer);
        }

        observer.addTag(tag);

        return tag;
    }

    public void clear() {
        adapters.clear();
        tags.clear();
        // Observer i belongs to adapter i because both lists are appended and removed at the same
        // positions.
        for (int i = 0, size = uniqueAdapters.size(); i < size; i++) {
            final ComposedAdapterObserver observer = observers.get(i);
            final RecyclerView.Adapter adapter = uniqueAdapters.get(i);
            adapter.unregisterAdapterDataObserver(observer);
            observer.release();
        }
        uniqueAdapters.clear();
        observers.clear();
    }

    @Nullable
    public RecyclerView.Adapter removeAdapter(@NonNull ComposedChildAdapterTag tag) {
        // An unknown tag returns null and leaves every list unchanged.
        final int index = indexOf(tag);
        if (index < 0) {
            return null;
        }

        final RecyclerView.Adapter adapter = adapters.remove(index);
        tags.remove(index);

        final int subAdapterIndex = uniqueAdapters.indexOf(adapter);
        // Every adapter in adapters must also appear in uniqueAdapters; a miss means the parallel
        // lists have gone out of step.
        if (subAdapterIndex < 0) {
            throw new IllegalStateException("Something wrong. Inconsistency detected.");
        }

        // clear observer relationship
        final ComposedAdapterObserver observer = observers.get(subAdapterIndex);
        observer.removeTag(tag);

        // unregister observer
        if (! observer.hasTags()) {
            adapter.unregisterAdapterDataObserver(observer);
            observer.release();
            observers.remove(subAdapterIndex);
            uniqueAdapters.remove(subAdapterIndex);
        }

        return adapter;
    }

    public static long pack(int high, int low) {
        // low is masked to 32 bits because a negative int would otherwise sign-extend and
        // overwrite the high half: pack(1, -1) gives 0x00000001FFFFFFFF, whereas without the mask
        // it would be -1.
        return ((((long) high) << 32) | (((long) low) & 0x00000000ffffffffL));
    }

    public static int unpackHigh(long packed) {
        // The unsigned shift brings the upper 32 bits down, and the int cast keeps exactly those
        // bits, so unpackHigh(pack(1, -1)) is 1.
        return (int) (packed >>> 32);
    }

    public static int unpackLow(long packed) {
        // The int cast restores the sign of the low half, so unpackLow(pack(1, -1)) is -1.
        return (int) (packed & 0x00000000ffffffffL);
    }

    @NonNull
    public RecyclerView.Adapter getAdapter(int index) {
        return adapters.get(index);
    }

    public int indexOf(@NonNull ComposedChildAdapterTag tag) {
        return tags.indexOf(tag);
    }

    public int getAdapterCount() {
        return adapters.size();
    }

    @NonNull
    public ComposedChildAdapterTag getTag(int index) {
        return tags.get(index);
    }

    @NonNull
    public List<RecyclerView.Adapter> getAdapters() {
        return uniqueAdapters;
    }
}
