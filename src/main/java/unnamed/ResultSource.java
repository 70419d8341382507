package unnamed;

/**
 * Adds no members. It only narrows ResultBase under this name.
 */
public interface ResultSource<T> extends ResultBase<T> {
}
