/*
 * Identifies an array type by an element class id and a nesting depth, with equality over both
 * fields and a text form that wraps the element id in one kotlin/Array< ... > layer per dimension.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ArrayTypeId {
   @NotNull
   public final yy classId;
   public final int dimensions;

   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder();

      // Example: with dimensions 2 and an element id whose toString is X, the two loops give
      // kotlin/Array<kotlin/Array<X>>; with dimensions 0 only X is written.
      for (int i = 0; i < this.getArrayNestingLevel(); ++i) {
         builder.append("kotlin/Array<");
      }

      builder.append(this.getElementClassId());

      for (int i = 0; i < this.getArrayNestingLevel(); ++i) {
         builder.append(">");
      }

      String result = builder.toString();
      return result;
   }

   public ArrayTypeId(@NotNull yy classId, int dimensions) {
      super();
      this.classId = classId;
      this.dimensions = dimensions;
   }

   @NotNull
   public final yy getClassId() {
      return this.classId;
   }

   public final int getDimensions() {
      return this.dimensions;
   }

   /**
    * Returns the same value as getDimensions; toString uses it as its loop count.
    */
   public final int getArrayNestingLevel() {
      return this.dimensions;
   }

   @NotNull
   public final yy getElementClassId() {
      return this.classId;
   }

   public boolean equals(@Nullable Object o) {
      if (this == o)
         return true;
      if (!(o instanceof ArrayTypeId)) {
         return false;
      } else {
         ArrayTypeId other = (ArrayTypeId) o;
         if (!px1.a(this.classId, other.classId)) {
            return false;
         } else {
            // The depth must match as well, so the same element at different depths gives distinct
            // ids.
            return this.dimensions == other.dimensions;
         }
      }
   }

   public int hashCode() {
      // Example: a class hash of 10 and 2 dimensions gives 10 * 31 + 2 = 312.
      return this.classId.hashCode() * 31 + this.dimensions;
   }
}
