/*
 * Declares one operation that receives a ListIterator over Lottie Content items.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;

import java.util.ListIterator;

public interface ListTransformer {
  void transform(ListIterator<Content> contentListIter);
}
