/*
 * Holds a list with a title, a subtitle and an offset; the three-argument constructor passes
 * offset 0, and the list reference is stored as given, not copied.
 */
package unnamed;

import java.util.List;

public class LabeledList<T> {
    public final List<T> items;
    public final String subtitle;

    public final String title;

    public final int offset;

    public LabeledList(List<T> items, String title, String subtitle) {
        this(items, 0, title, subtitle);
    }

    public LabeledList(List<T> items, int offset, String title, String subtitle) {
        this.items = items;
        this.offset = offset;
        this.title = title;
        this.subtitle = subtitle;
    }
}
