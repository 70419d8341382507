package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * The animations of the find-friends loading view.
 */
public class AnimationFactory {

    /**
     * A card sliding out to its side and back, 600 ms each way, until cleared: toLeft moves it
     * left first, otherwise right; it travels 10% of its own width.
     */
    public static Animation createSlideAnimation(boolean toLeft) {
        float to = toLeft ? -0.1f : 0.1f;
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, to,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(600);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    /**
     * Fades a view out over 300 ms; the caller hides the view when it ends.
     */
    public static AnimationSet createHideAnimation() {
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        alpha.setDuration(300);
        set.addAnimation(alpha);
        return set;
    }
}
