package unnamed;

import android.content.Context;

import com.quaronia.live.live.gift.kiss.KissFactory;
import com.quaronia.live.live.view.like.ILike;

/**
 * A view that draws floating likes. The kiss game adds its likes through {@link #addLike()}.
 */
public interface ILikeView {
    /** Milliseconds between two drawn frames. */
    void setFrameInterval(int frameInterval);

    /** Most likes on screen at once. */
    void setMaxNumber(int maxNumber);

    void addLike(ILike like);

    /** Hides the view and drops the likes on it. */
    void hide();

    Context getContext();

    /** Adds one kiss like from the shared kiss factory. */
    default void addLike() {
        addLike(KissFactory.getInstance(getContext()).obtainLike());
    }
}
