/*
 * Null-tolerant wrappers: a null pattern, text or collection makes the checks return false, and a
 * null source gives a new empty list rather than null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Collection and matching helpers that accept nulls.
 */
public class CollectionUtils {

    /**
     * Whether the pattern is found anywhere in the text.
     */
    public static boolean matches(Pattern pattern, CharSequence text) {
        return pattern != null && text != null && pattern.matcher(text).find();
    }

    /**
     * Returns a new ArrayList on each call, so the caller may add to it; a null array gives an
     * empty list.
     */
    public static <T> List<T> toList(T[] items) {
        List<T> list = new ArrayList<>();
        if (items != null) {
            Collections.addAll(list, items);
        }
        return list;
    }

    public static <T> List<T> toList(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * A null collection counts as not containing the item; a null item is handed to contains as
     * is.
     */
    public static <T> boolean contains(Collection<T> items, T item) {
        return items != null && items.contains(item);
    }
}
