package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.quaronia.live.utils.guide.core.GuideHelper;

/**
 * Collects the pages of a guide and builds the {@link GuideHelper} that shows them. Without a root
 * view the guide covers the activity's decor view.
 */
public class GuideBuilder {

    public final Activity activity;
    public ViewGroup rootView;
    /** Shows the guide even if the one with the same label was shown before. */
    public boolean alwaysShow;
    public String label;
    /** A tap outside the highlights closes the whole guide instead of moving to the next page. */
    public boolean dismissOnTouch;
    public final List<GuideViewBuilder> pages = new ArrayList<>();

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GuideBuilder with(Activity activity) {
        return new GuideBuilder(activity);
    }

    public GuideBuilder setRootView(View rootView) {
        this.rootView = (ViewGroup) rootView;
        return this;
    }

    public GuideBuilder setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public GuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public GuideBuilder setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        return this;
    }

    public GuideBuilder addGuidePage(GuideViewBuilder page) {
        pages.add(page);
        return this;
    }

    /**
     * Null when there is neither a root view nor an activity to cover.
     */
    public GuideHelper build() {
        ViewGroup root = rootView;
        if (root == null && activity != null && activity.getWindow() != null) {
            root = (ViewGroup) activity.getWindow().getDecorView();
        }
        if (root == null) {
            return null;
        }
        return new GuideHelper(root, pages, label, alwaysShow, dismissOnTouch);
    }
}
