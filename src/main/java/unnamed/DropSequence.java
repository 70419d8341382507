/*
 * Yields the wrapped sequence's items after skipping the first count of them. Skipping is lazy:
 * each new iterator does it on its first hasNext or next call. Dropping again through a() folds
 * both counts into one wrapper over the original sequence, unless their sum overflows.
 */
package unnamed;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class DropSequence<T> implements dx4<T>, gp0<T> {
   @NotNull
   public final dx4<T> sequence;
   public final int count;

   public DropSequence(@NotNull dx4<? extends T> sequence, int count) {
      super();
      this.sequence = (dx4<T>) sequence;
      this.count = count;
      // Rejecting a negative count here means the iterator's remaining counter always starts at
      // zero or above.
      if (this.count < 0) {
         String message = "count must be non-negative, but was " + this.count + '.';
         throw new IllegalArgumentException(message);
      }
   }

   @Override
   @NotNull
   public dx4<T> a(int n) {
      int total = this.count + n;
      dx4<T> result;
      // A sum below zero means int overflow, for example count 2,000,000,000 plus n 500,000,000.
      // In that case this sequence is wrapped again instead of merging the counts.
      if (total < 0) {
         result = new DropSequence<>(this, n);
      } else {
         result = new DropSequence<>(this.sequence, total);
      }

      return result;
   }

   @Override
   @NotNull
   public Iterator<T> iterator() {
      return new Iterator<T>() {
         @NotNull
         private final Iterator<T> iterator = DropSequence.this.sequence.iterator();
         private int remaining = DropSequence.this.count;

         // The loop stops early when the source runs out, so dropping more items than exist gives
         // an empty iterator, not an error. Once remaining reaches 0, later calls skip nothing.
         private void skip() {
            while(this.remaining > 0 && this.iterator.hasNext()) {
               this.iterator.next();
               --this.remaining;
            }

         }

         @Override
         public boolean hasNext() {
            this.skip();
            return this.iterator.hasNext();
         }

         @Override
         public T next() {
            this.skip();
            return this.iterator.next();
         }

         @Override
         public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         }
      };
   }
}
