package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animation settings for the live-room chat lists, which receive rows in rapid bursts.
 */
public final class RecyclerAnimationUtil {

    private RecyclerAnimationUtil() {
    }

    /**
     * Removes the item animator, so appended and changed rows appear at once without any
     * animation.
     */
    public static void disableAnimations(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setItemAnimator(null);
    }

    /**
     * Installs a default animator for added and removed rows, but without change animations, so a
     * row updated in place does not flicker by cross-fading with itself.
     */
    public static void setup(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);
    }
}
