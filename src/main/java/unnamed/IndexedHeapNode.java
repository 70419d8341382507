package unnamed;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.Nullable;

/**
 * A node that records which heap holds it and its slot in that heap.
 */
@InternalCoroutinesApi
public interface IndexedHeapNode {
    @Nullable
    HeapNode<?> getOwner();

    void setOwner(@Nullable HeapNode<?> owner);

    int getIndex();

    void setIndex(int i);
}
