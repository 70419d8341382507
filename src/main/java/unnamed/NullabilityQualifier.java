/*
 * Lists three nullability qualifiers; getAll returns a new array of them in declaration order.
 */
package unnamed;

public enum NullabilityQualifier {
  NULLABLE,

  NOT_NULL,

  FORCE_FLEXIBILITY;

  public static final NullabilityQualifier[] getAll() {
    return new NullabilityQualifier[]{NULLABLE, NOT_NULL, FORCE_FLEXIBILITY};
  }
}
