package unnamed;

/**
 * Asked by InterceptingInputConnection before a delete reaches the text; returning true swallows
 * the delete.
 */
public interface DeleteInterceptor {
    boolean interceptDelete();
}
