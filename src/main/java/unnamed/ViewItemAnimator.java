package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the live video views list (LiveViewManager): the default add, remove, move
 * and change animations.
 */
public class ViewItemAnimator extends DefaultItemAnimator {
}
