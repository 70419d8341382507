package unnamed;

import android.graphics.drawable.Animatable;

/**
 * An animation drawable that knows how long one run of it lasts, so that a view can wait for its end.
 */
public interface DurationAnimatable extends Animatable {

    /** Length of one run of the animation, in milliseconds. */
    long getDuration();
}
