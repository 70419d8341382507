/*
 * Live view of a BackingMap's values. Size, membership, emptiness, iteration, clear and single
 * removal all go straight to the map, and adding throws UnsupportedOperationException. Bulk
 * removal and retention run the map's mutability check first, then the inherited implementation.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class ValuesCollection<V> extends AbstractSizedCollection<V> {
   @NotNull
   public final BackingMap<?, V> backingMap;

   @Override
   public boolean remove(Object element) {
      // The cast to V is unchecked, so an object of any type reaches removeValue unchanged.
      return this.backingMap.removeValue((V) element);
   }

   @Override
   public boolean removeAll(@NotNull Collection<? extends Object> elements) {
      // The check runs unconditionally, even when no element would match.
      this.backingMap.checkIsMutable();
      return super.removeAll(elements);
   }

   @Override
   public boolean retainAll(@NotNull Collection<? extends Object> elements) {
      this.backingMap.checkIsMutable();
      return super.retainAll(elements);
   }

   @Override
   public int computeSize() {
      return this.backingMap.size();
   }

   @Override
   public boolean add(V element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean addAll(@NotNull Collection<? extends V> elements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void clear() {
      this.backingMap.clear();
   }

   @Override
   public boolean contains(Object o) {
      return this.backingMap.containsValue(o);
   }

   @Override
   public boolean isEmpty() {
      return this.backingMap.isEmpty();
   }

   @Override
   @NotNull
   public Iterator<V> iterator() {
      return this.backingMap.valuesIterator();
   }

   public ValuesCollection(@NotNull BackingMap<?, V> backing) {
      super();
      this.backingMap = backing;
   }
}
