package unnamed;

import android.view.animation.Interpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The default item animations, with adds and removes run through the given interpolator.
 */
public class InterpolatedItemAnimator extends DefaultItemAnimator {

    private final Interpolator interpolator;

    public InterpolatedItemAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // super resets the view's animator to the default interpolator, so set ours after it
        boolean scheduled = super.animateAdd(holder);
        holder.itemView.animate().setInterpolator(interpolator);
        return scheduled;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        boolean scheduled = super.animateRemove(holder);
        holder.itemView.animate().setInterpolator(interpolator);
        return scheduled;
    }
}
