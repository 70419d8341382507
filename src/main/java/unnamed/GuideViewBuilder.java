package unnamed;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

import com.quaronia.live.utils.guide.core.GuideHelper;

/**
 * One page of a guide: the dimmed background, the highlighted views (each with its optional
 * click config) and an optional layout inflated over the page.
 */
public class GuideViewBuilder {

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(View view, GuideHelper controller);
    }

    public final List<GuideShape> highlights = new ArrayList<>();
    /** Parallel to highlights; an entry may be null. */
    public final List<GuideOverlayConfig> configs = new ArrayList<>();
    @ColorInt
    public int backgroundColor = 0xB2000000;
    /** A tap outside the highlights moves on (or closes the guide) only when this is true. */
    public boolean everywhereCancelable = true;
    public boolean animated = true;
    @LayoutRes
    public int layoutRes;
    public OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuideViewBuilder newInstance() {
        return new GuideViewBuilder();
    }

    public GuideViewBuilder setBackgroundColor(@ColorInt int color) {
        this.backgroundColor = color;
        return this;
    }

    public GuideViewBuilder setEverywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    public GuideViewBuilder setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    /**
     * Highlights view as shape with corner radius round, grown by padding. The config's relative
     * guide, if any, is placed beside this shape.
     */
    public GuideViewBuilder addHighlight(View view, GuideShape.GuideShapeType type, int round, int padding,
            GuideOverlayConfig config) {
        GuideShape shape = new GuideShape(view, type, round, padding);
        if (config != null && config.guide != null) {
            config.guide.style = shape;
        }
        highlights.add(shape);
        configs.add(config);
        return this;
    }

    public GuideViewBuilder setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuideViewBuilder setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }
}
