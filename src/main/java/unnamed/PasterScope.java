package unnamed;

/**
 * Scope of a paster category: which pasters a category covers. ALL covers every paster.
 */
public enum PasterScope {
    ALL
}
