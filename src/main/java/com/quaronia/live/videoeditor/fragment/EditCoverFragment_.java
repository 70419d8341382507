/*
 * Subclasses EditCoverFragment to bind the cover-editing screen's views and click handlers through
 * the AndroidAnnotations view-change notifier. onCreate installs this instance's notifier while
 * the superclass runs, so this fragment's registration lands on it. onCreateView keeps the root
 * view and inflates fragment_edit_cover when the superclass supplies none. onViewCreated then
 * fires the notifier, which calls onViewChanged to assign the view fields and wire the cancel and
 * confirm buttons before afterViews runs. The nested builder creates instances with its collected
 * arguments attached.
 */
package com.quaronia.live.videoeditor.fragment;

import android.os.Bundle;
import androidx.core.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.videoeditor.views.CoverClipView;
import com.quaronia.live.videoeditor.views.CoverFrameView;
import com.quaronia.live.videoeditor.views.CoverHorizontalScrollView;
import com.quaronia.live.videoeditor.views.CoverMaskView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditCoverFragment_ extends EditCoverFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // The global notifier is swapped for viewInjector only around super.onCreate and restored
        // afterwards, so the registration on the next line reaches this instance's notifier
        // without leaving it installed for other classes.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        // Until onCreateView has stored a root, every lookup returns null instead of throwing.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(i);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The superclass may build its own view. Only when it returns null is the default layout
        // inflated, with attachToRoot false so that the container is used just for layout
        // parameters.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_edit_cover, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This must follow super.onViewCreated, and it relies on rootView already being set by
        // onCreateView, because the onViewChanged it triggers looks up every view through that
        // root.
        this.viewInjector.notifyViewChanged(this);
    }

    public static EditCoverFragmentBuilder builder() {
        return new EditCoverFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // Each lookup returns null for an id the layout lacks, and each cast assumes the layout
        // declares that id with the matching view type.
        this.surfaceContainer = (FrameLayout) viewFinder.internalFindViewById(R.id.surface_container);
        this.rootLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.rl_operation);
        this.scrollView = (CoverHorizontalScrollView) viewFinder.internalFindViewById(R.id.scroll_view);
        this.frameView = (CoverFrameView) viewFinder.internalFindViewById(R.id.frame_view);
        this.leftMask = (CoverMaskView) viewFinder.internalFindViewById(R.id.view_left_mask);
        this.rightMask = (CoverMaskView) viewFinder.internalFindViewById(R.id.view_right_mask);
        this.clipView = (CoverClipView) viewFinder.internalFindViewById(R.id.view_clip);
        this.loadingProgress = (ContentLoadingProgressBar) viewFinder.internalFindViewById(R.id.loading_progressbar);
        this.tipText = (TextView) viewFinder.internalFindViewById(R.id.tv_loading_tip);
        this.placeholderView = viewFinder.internalFindViewById(R.id.surface_bg);
        // The cancel and confirm views are used only to attach listeners and are not kept in
        // fields.
        View view = viewFinder.internalFindViewById(R.id.tv_cancel);
        View view2 = viewFinder.internalFindViewById(R.id.tv_confirm);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A cancel tap is ignored until the scroll calculator reports that it is
                    // initialized, so tapping during loading does nothing.
                    if (EditCoverFragment_.this.scrollCalculator.isInitialized()) {
                        EditCoverFragment_.this.cancelEdit();
                    }
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EditCoverFragment_.this.onCaptureClick();
                }
            });
        }
        // This runs after every field and listener above is assigned, so afterViews can rely on
        // them.
        afterViews();
    }

    public static final class EditCoverFragmentBuilder extends FragmentBuilder {
        @Override
        public final Object build() {
            return createFragment();
        }

        /**
         * The builder's arguments are set on the new instance before it is returned, so they are
         * available from onCreate onward.
         */
        public final EditCoverFragment createFragment() {
            EditCoverFragment_ EditCoverFragment_ = new EditCoverFragment_();
            EditCoverFragment_.setArguments(this.args);
            return EditCoverFragment_;
        }
    }
}
