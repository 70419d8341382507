package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.quaronia.live.R;

/**
 * Look of a styled tag (tag_style other than 0): the size and image of its point, the box behind
 * its text and the point's pulse. Style 3 keeps the plain tag's size; the others get the larger
 * 26dp point. sub_tag_style picks among the point images plain tags use for their brand types.
 */
public class SpecialTagUtils {

    public static int getPointSize(int tagStyle) {
        return tagStyle == 3 ? DensityUtils.dp(15f) : DensityUtils.dp(26f);
    }

    /**
     * 1 is a place, 2 a user and 3 music; anything else gets the default point.
     */
    public static int getPointRes(int tagStyle, int subTagStyle) {
        switch (subTagStyle) {
            case 1:
                return R.drawable.point_res_0586;
            case 2:
                return R.drawable.point_res_0587;
            case 3:
                return R.drawable.point_res_0200;
            default:
                return R.drawable.point_res_0584;
        }
    }

    /**
     * The box opens away from the point, so a left tag (point on the left) gets the left box.
     */
    public static int getBoxBackgroundRes(int tagStyle, int subTagStyle, boolean left) {
        return left ? R.drawable.box_res_0582 : R.drawable.box_res_0583;
    }

    /**
     * One pulse of the point: it grows by a quarter and settles back. The tag restarts it when it
     * ends.
     */
    public static AnimatorSet createPointAnimator(View point) {
        AnimatorSet grow = new AnimatorSet();
        grow.playTogether(ObjectAnimator.ofFloat(point, "scaleX", 1.0f, 1.25f),
                ObjectAnimator.ofFloat(point, "scaleY", 1.0f, 1.25f));
        grow.setDuration(400);
        AnimatorSet shrink = new AnimatorSet();
        shrink.playTogether(ObjectAnimator.ofFloat(point, "scaleX", 1.25f, 1.0f),
                ObjectAnimator.ofFloat(point, "scaleY", 1.25f, 1.0f));
        shrink.setDuration(400);
        AnimatorSet pulse = new AnimatorSet();
        pulse.setInterpolator(new AccelerateDecelerateInterpolator());
        pulse.playSequentially(grow, shrink);
        pulse.setStartDelay(600);
        return pulse;
    }
}
