package unnamed;

import java.util.ListIterator;

public interface ListTransformer {
  /**
   * Takes a ListIterator, so content can be changed in place at the cursor.
   */
  void transform(ListIterator<Content> contentListIter);
}
