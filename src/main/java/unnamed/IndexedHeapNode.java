/*
 * Lets a node record the ThreadSafeHeap that holds it, or null, and its index in that heap.
 */
package unnamed;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.ThreadSafeHeap;

import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public interface IndexedHeapNode {
    @Nullable
    ThreadSafeHeap<?> getOwner();

    void setOwner(@Nullable ThreadSafeHeap<?> owner);

    int getIndex();

    void setIndex(int i);
}
