/*
 * Kinds of class declaration; only OBJECT and ENUM_ENTRY count as object-like.
 */
package unnamed;

public enum ClassKind {
   CLASS,
   INTERFACE,
   ENUM_CLASS,
   ENUM_ENTRY,
   ANNOTATION_CLASS,
   OBJECT;

   public boolean isObjectLike() {
      return this == OBJECT || this == ENUM_ENTRY;
   }

   private ClassKind() {
   }
}
